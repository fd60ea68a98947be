/*
 * Shows one article's HTML body in a web view. showDetail packs a DataModel into an Intent. init
 * reads it back, sets the title from it and hands its content to getArticle. getArticle cleans the
 * HTML with Jsoup on a background thread, then posts the result to the UI thread, where the
 * loading indicator is hidden and the page is loaded.
 */
package temperature.iqkkd.measurement.activty;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fyykrjlza.zmqumi.phiadzqjno.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.entity.DataModel;
import temperature.iqkkd.measurement.view.ProgressWebView;

public class ArticleDetailActivity extends AdActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;

    @BindView(temperature.iqkkd.measurement.R.id.webView)
    ProgressWebView webView;

    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Callers use this to open the screen. The "model" extra key must match the one read in init,
     * and DataModel must be Serializable for putExtra to accept it.
     */
    public static void showDetail(Context context, DataModel model)
    {
        Intent intent = new Intent(context, ArticleDetailActivity.class);
        intent.putExtra("model", model);
        context.startActivity(intent);
    }

    @Override
    protected void init() {
        topBar.addLeftImageButton(temperature.iqkkd.measurement.R.mipmap.back_icon, temperature.iqkkd.measurement.R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // A missing extra gives null here, and the next line would then throw. The activity must
        // be started through showDetail.
        DataModel model = (DataModel)getIntent().getSerializableExtra("model");
        topBar.setTitle(model.title);

        // The content field is passed to Jsoup.parse as markup, so it holds HTML text even though
        // the parameter is called url.
        getArticle(model.content);
    }

    private void getArticle(String url)
    {
        showLoading("加载中...");
        // Parsing and string edits run off the main thread. Views are touched only inside the
        // posted Runnable.
        new Thread() {
            @Override
            public void run() {
                super.run();
                Document doc = Jsoup.parse(url);

                // Every span and anchor element is dropped along with its children, not just
                // unwrapped.
                Elements spans = doc.select("span");
                spans.remove();

                Elements links = doc.select("a");
                links.remove();

                Elements imgs = doc.getElementsByTag("img");
                for (Element element : imgs){
                    element.removeAttr("style");
                    // Images are stretched to the view width with proportional height, so wide
                    // pictures do not overflow the web view.
                    element.attr("width", "100%").attr("height", "auto");
                }

                Elements linkTag =  doc.getElementsByTag("a");
                for (Element element : linkTag) {
                    element.removeAttr("href");
                }

                linkTag = doc.getElementsByClass("reply-read");
                if(linkTag != null) {
                    linkTag.remove();
                }

                String finalResult = doc.html();

                if(finalResult.contains("包含景点:")) finalResult = finalResult.replace("包含景点:", "");
                if(finalResult.contains("附近有")){
                    // Everything from the first occurrence onward is cut. For example,
                    // "<p>A</p>附近有B" becomes "<p>A</p>".
                    finalResult = finalResult.substring(0, finalResult.indexOf("附近有"));
                }
                String finalResult1 = finalResult;

                // Posting through topBar runs the Runnable on the UI thread, which
                // loadDataWithBaseURL and hideLoading require.
                topBar.post(new Runnable() {
                    @Override
                    public void run() {
                        hideLoading();
                        // With a null base URL, relative links or image paths in the HTML have no
                        // base to resolve against.
                        webView.loadDataWithBaseURL(null, finalResult1, "text/html",  "utf-8", null);
                    }
                });

            }
        }.start();
    }

    @Override
    protected int getContentViewId() {
        return temperature.iqkkd.measurement.R.layout.web_ui;
    }
}
