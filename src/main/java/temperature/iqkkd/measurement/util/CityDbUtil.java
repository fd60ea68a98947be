package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import temperature.iqkkd.measurement.App;

/**
 * Weather city codes by city name, from the city table shipped in assets/city.csv ("name,code"
 * lines), loaded into a local database on first use.
 */
public class CityDbUtil {

    /**
     * The weather code of the city, e.g. "101010100", or "" when the table does not know it.
     */
    public static String queryCityNumByName(String name) {
        try (SQLiteDatabase db = new CityDbHelper(App.getContext()).getReadableDatabase();
             Cursor cursor = db.rawQuery("SELECT code FROM city WHERE name = ?", new String[]{name})) {
            return cursor.moveToFirst() ? cursor.getString(0) : "";
        }
    }

    private static class CityDbHelper extends SQLiteOpenHelper {
        private final Context context;

        CityDbHelper(Context context) {
            super(context, "city.db", null, 1);
            this.context = context;
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            db.execSQL("CREATE TABLE city (name TEXT PRIMARY KEY, code TEXT NOT NULL)");
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getAssets().open("city.csv"), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] row = line.split(",");
                    if (row.length == 2) {
                        db.execSQL("INSERT INTO city (name, code) VALUES (?, ?)", new Object[]{row[0].trim(), row[1].trim()});
                    }
                }
            } catch (IOException e) {
                // The table cannot be filled without the asset
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        }
    }
}
