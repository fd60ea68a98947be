/*
 * Application subclass that stores itself in a static field when created, starts the toast,
 * LitePal, swipe-back, RxHttp and UMConfigure libraries in onCreate, and builds album, cache,
 * audio and database directory paths on request. The static helpers read the stored instance, so
 * they work only after onCreate has run.
 */
package temperature.iqkkd.measurement;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.hjq.toast.Toaster;
import com.hjq.toast.style.WhiteToastStyle;
import com.qmuiteam.qmui.arch.QMUISwipeBackActivityManager;
import com.umeng.commonsdk.UMConfigure;

import java.io.File;

import org.litepal.LitePal;

import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.util.FileUtils;
import temperature.iqkkd.measurement.util.RxHttpManager;

public class App extends Application {
    public static final String TAG = "Q_TAG";

    private static App context;

    /**
     * Returns null until onCreate has assigned the instance.
     */
    public static App getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Toaster.init(this, new WhiteToastStyle());
        LitePal.initialize(this);
        QMUISwipeBackActivityManager.init(this);
        RxHttpManager.init(this);
        initUmeng();

    }

    public void initUmeng() {
        UMConfigure.preInit(this, AdConfig.UmengId, getString(R.string.channel));
    }


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install has to run in attachBaseContext, before any class from a secondary dex
        // file is loaded.
        MultiDex.install(this);

    }

    /**
     * @Desc TODO(获取相册 路径)
     */
    public static String getAlbumDir() {
        // Reads the static instance, so a call before onCreate throws a NullPointerException; the
        // returned path ends with a slash.
        String file_name = context.getFilesDir() + "/album/";
        File file = new File(file_name);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file_name;
    }

    public String getCacheTempPath() {
        String file_path = getCachePath() + "/temp";
        FileUtils.createFolder(file_path);
        return file_path;
    }


    //缓存目录
    public String getCachePath() {
        // Prefers the external cache directory and falls back to the internal one when external
        // storage gives null or the directory is missing.
        File file = getExternalCacheDir();
        if (file != null && file.exists()) {
            return file.getAbsolutePath();
        }
        return getCacheDir().getAbsolutePath();
    }

    public String getAudioPath() {
        File dir = getExternalFilesDir("ringtones");
        return (dir != null ? dir.getPath() : getFilesDir() + "/ringtones") + "/";
    }

    public String getDatabasePath() {
        // Uses the parent of the cache path: a cache path of /x/cache gives /x/databases, so the
        // result follows whichever cache directory getCachePath chose.
        return new File(getCachePath()).getParent() + "/databases";
    }
}
