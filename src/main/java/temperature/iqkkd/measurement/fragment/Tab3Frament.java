/*
 * Reads the article list from the bundled articles.json into DataModel objects and shows their
 * titles in a ListView. Tapping a row opens ArticleDetailActivity for that article. Titles are
 * copied in list order, so a row's position indexes the same article.
 */
package temperature.iqkkd.measurement.fragment;

import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.ArticleDetailActivity;
import temperature.iqkkd.measurement.base.BaseFragment;
import temperature.iqkkd.measurement.entity.DataModel;

/**
 * Lists the phone-cooling articles shipped in assets; a tap opens the article.
 */
public class Tab3Frament extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab3;
    }

    @Override
    protected void init() {
        // The asset is parsed synchronously on the calling thread during init.
        List<DataModel> articles = readArticles();
        List<String> titles = new ArrayList<>();
        for (DataModel model : articles) {
            titles.add(model.title);
        }
        ListView list = getView().findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, titles));
        // The click handler uses the articles list captured here. Its order matches titles, so
        // position 2 opens the third article.
        list.setOnItemClickListener((parent, view, position, id) ->
                ArticleDetailActivity.showDetail(mContext, articles.get(position)));
    }

    private List<DataModel> readArticles() {
        // try-with-resources closes the asset stream even when parsing throws. UTF-8 is explicit,
        // so Chinese titles decode the same on every device.
        try (Reader reader = new InputStreamReader(mContext.getAssets().open("articles.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, new TypeToken<List<DataModel>>() {
            }.getType());
        } catch (IOException e) {
            e.printStackTrace();
            // A read failure leaves an empty list instead of crashing, and the screen then shows
            // no rows.
            return new ArrayList<>();
        }
    }
}
