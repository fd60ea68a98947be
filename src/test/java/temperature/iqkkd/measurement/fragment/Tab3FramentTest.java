/*
 * Robolectric test that opens the first article of the third tab (index 2) and checks the HTML the
 * detail screen hands to its WebView. It clicks the first list row, builds ArticleDetailActivity
 * from the intent that click started, compares the top bar title with the list item, then polls
 * the ShadowWebView until loadDataWithBaseURL has been called.
 */
package temperature.iqkkd.measurement.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import temperature.iqkkd.measurement.MainActivity;
import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.ArticleDetailActivity;
import temperature.iqkkd.measurement.ad.AdConfig;

/**
 * The phone-cooling tab opens an article, whose HTML is cleaned before the web view shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class Tab3FramentTest {

    @Test
    public void articleTapOpensCleanedArticle() throws Exception {
        // The ad flag is static and shared by all tests in the JVM.
        AdConfig.adDisable = true;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((QMUITabSegment) main.findViewById(R.id.tabs)).selectTab(2);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment tab = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            // If several Tab3Frament instances are attached, the last one in the list is kept.
            if (f instanceof Tab3Frament) tab = f;
        }
        ListView list = tab.requireView().findViewById(R.id.list);
        // The adapter item's toString is taken as the title the detail screen's top bar has to
        // show.
        String title = list.getAdapter().getItem(0).toString();
        list.performItemClick(list.getChildAt(0), 0, 0);
        // getNextStartedActivity hands over the intent the item click started, which carries what
        // ArticleDetailActivity needs.
        Intent intent = shadowOf(main).getNextStartedActivity();

        ArticleDetailActivity detail = Robolectric.buildActivity(ArticleDetailActivity.class, intent).setup().get();
        assertEquals(title, ((QMUITopBarLayout) detail.findViewById(R.id.topbar)).getTopBar().getTitle().toString());
        ShadowWebView web = shadowOf((android.webkit.WebView) detail.findViewById(R.id.webView));
        // Polls on wall-clock time, sleeping 50 ms and draining the main looper each pass, until
        // the WebView has been given data or ten seconds pass; on a timeout the next line meets
        // null and fails.
        for (long end = System.currentTimeMillis() + 10000; web.getLastLoadDataWithBaseURL() == null && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        String html = web.getLastLoadDataWithBaseURL().data;
        // Cleaning has to remove every span, every link and every element carrying the reply-read
        // marker.
        assertFalse(html.contains("<span") || html.contains("<a ") || html.contains("reply-read"));
        // Style attributes must be gone, with a full-width width attribute present instead.
        assertTrue(html.contains("width=\"100%\"") && !html.contains("style="));
        // One phrase has to be cut from the article while the body sentence checked next stays.
        assertFalse(html.contains("附近有"));
        assertTrue(html.contains("不要把手机放在阳光直射的地方"));
        AdConfig.adDisable = false;
    }
}
