/*
 * Main screen that builds a five-tab bar and a five-page ViewPager holding the home, city
 * temperature, phone cooling, toolbox and settings fragments, then links them so that picking a
 * tab shows the page at the same index. init builds the tabs, then the pages, then the ads; the
 * false passed to setupWithViewPager keeps the tabs built in initTabs rather than rebuilding them
 * from the adapter. No ad loads when AdConfig.adDisable is set; otherwise a full-video ad may load
 * and two banners fill the bound and the looked-up containers.
 */
package temperature.iqkkd.measurement;

import android.graphics.Typeface;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIViewPager;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import temperature.iqkkd.measurement.ad.AdActivity;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.ad.AdManager;
import temperature.iqkkd.measurement.base.BaseFragment;
import temperature.iqkkd.measurement.fragment.HomeFragment;
import temperature.iqkkd.measurement.fragment.SettingFragment;
import temperature.iqkkd.measurement.fragment.Tab2Frament;
import temperature.iqkkd.measurement.fragment.Tab3Frament;
import temperature.iqkkd.measurement.fragment.Tab4Fragment;

public class MainActivity extends AdActivity {


    @BindView(R.id.pager)
    QMUIViewPager viewPager;
    @BindView(R.id.tabs)
    QMUITabSegment tabSegment;
    /**
     * Bound through the R class of the application-id package rather than this package's R.
     */
    @BindView(com.fyykrjlza.zmqumi.phiadzqjno.R.id.bannerView)
    FrameLayout bannerView;
    /**
     * Page order must match the tab order in initTabs, because the tab at index i selects page i.
     */
    private ArrayList<BaseFragment> mPages;
    private boolean isSearchBusFist = true;
    private Map<String, Boolean> dialogMap = new HashMap<>();

    @Override
    protected void init() {
        // Makes this activity fade in and the previous one fade out.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        initTabs();
        initPages();
        showDialogAd();
    }

    private void showDialogAd() {
        if (AdConfig.adDisable)
            return;
        // The full-video ad loads only in holiday mode. The banners below are shown for any
        // other value.
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            AdManager.getInstance().setActivity(this).loadFullVideoAd(false);
        }
        // The second banner container has no binding field, so it is looked up directly.
        showSecondPageAd_TwoBanner(bannerView, findViewById(com.fyykrjlza.zmqumi.phiadzqjno.R.id.bannerView2));
    }


    private void initTabs() {
        QMUITabBuilder builder = tabSegment.tabBuilder();
        // The same asset font and the same 13sp size are set for the normal and selected states,
        // and the icon scale is 1, so a selected tab keeps its text face and size and only swaps
        // its drawable.
        builder.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/方正粗圆.ttf"), Typeface.createFromAsset(getAssets(), "fonts/方正粗圆.ttf"))
                .setSelectedIconScale(1f)
                .setTextSize(QMUIDisplayHelper.sp2px(this, 13), QMUIDisplayHelper.sp2px(this, 13))
                .setDynamicChangeIconColor(false);
        // One builder is reused for every tab, so each tab keeps the font and size set above and
        // replaces only its drawables and text.
        QMUITab tab = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab1_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .setText("首页")
                .build(this);
        QMUITab tab1 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab2_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .setText("城市温度")
                .build(this);
        QMUITab tab2 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab3_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .setText("手机降温")
                .build(this);
        QMUITab tab3 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab4_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .setText("工具箱")
                .build(this);
        QMUITab tab4 = builder
                .setNormalDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_nor))
                .setSelectedDrawable(ContextCompat.getDrawable(this, R.mipmap.tab5_sel))
                .setDynamicChangeIconColor(false)
                .skinChangeWithTintColor(false)
                .setText("我的")
                .build(this);
        // The order of these calls sets tab indices 0 to 4, which must line up with the entries in
        // mPages.
        tabSegment.addTab(tab);
        tabSegment.addTab(tab1);
        tabSegment.addTab(tab2);
        tabSegment.addTab(tab3);
        tabSegment.addTab(tab4);
        // Makes the segment render the tabs added above.
        tabSegment.notifyDataChanged();
    }


    private void initPages() {
        mPages = new ArrayList<>();
        mPages.add(new HomeFragment());
        mPages.add(new Tab2Frament());
        mPages.add(new Tab3Frament());
        mPages.add(new Tab4Fragment());
        mPages.add(new SettingFragment());
        // The adapter hands out the fragment instances already held in mPages.
        viewPager.setAdapter(new PageAdapter(getSupportFragmentManager(), mPages));
        // Swiping is turned off, so the page changes only through the tab bar.
        viewPager.setSwipeable(false);
        tabSegment.setupWithViewPager(viewPager, false);
    }

    @Override
    protected int getContentViewId() {
        // This layout must contain the pager, tabs, bannerView and bannerView2 ids, since the
        // binding and findViewById look them up.
        return R.layout.activity_main;
    }

    /**
     * Serves a fixed list: getItem returns the instance made in initPages and never creates a new
     * fragment.
     */
    private class PageAdapter extends FragmentPagerAdapter {

        private List<BaseFragment> list;

        public PageAdapter(FragmentManager fm, List<BaseFragment> list) {
            super(fm);
            this.list = list;
        }

        @Override
        public Fragment getItem(int position) {
            // Position comes from the pager and lies between 0 and size - 1.
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();

        }
    }

}
