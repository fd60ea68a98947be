/*
 * Shows a single row of Tab2Model items and a ranking button, with a feed ad, and holds both kinds
 * of navigation back until a video ad closes. A tap stores its target, either a point title in
 * mTitle or the clicked view in mView, and calls showVideoAd. When the ad closes, fragmentAdClose
 * opens the weather screen for the title, or otherwise the ranking screen, and then clears both
 * fields.
 */
package temperature.iqkkd.measurement.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

import butterknife.BindView;
import butterknife.OnClick;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.RankingActivity;
import temperature.iqkkd.measurement.activty.WeatherActivity;
import temperature.iqkkd.measurement.ad.AdFragment;
import temperature.iqkkd.measurement.adapter.Tab2Adapter;
import temperature.iqkkd.measurement.entity.PointSimple;
import temperature.iqkkd.measurement.entity.Tab2Model;
import temperature.iqkkd.measurement.view.ImageLayout2;

public class Tab2Frament extends AdFragment {

    /**
     * mView and mTitle carry the pending target from the tap to fragmentAdClose. When both are
     * set, mTitle wins.
     */
    private View mView;
    private String mTitle;
    @BindView(R.id.list)
    RecyclerView list;

    int pos = -1;
    int childpos = -1;
    int type = -1;
    private Tab2Adapter madapter;
    @BindView(R.id.title)
    ImageView title;
    @BindView(R.id.fl)
    FrameLayout fl;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tab2;
    }

    @Override
    protected void init() {
        initList();
    }

    private void initList() {
        // One span with horizontal orientation gives a single row that scrolls sideways.
        list.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        madapter = new Tab2Adapter();
        list.setAdapter(madapter);
        madapter.setNewInstance(Tab2Model.getlistdata());
        // The list starts scrolled to index 1 instead of the first item.
        list.scrollToPosition(1);
        madapter.setOnItemClickListener(new ImageLayout2.OnItemClickListener() {
            @Override
            public void onImageClick(int child, int group) {
                // group selects the Tab2Model and child the point inside it. getlistdata is called
                // again here, so it must return items in the same order the adapter received.
                Tab2Model item = Tab2Model.getlistdata().get(group);
                List<PointSimple> childlist = item.getList();
                PointSimple point = childlist.get(child);
                mTitle = point.title;
                showVideoAd();
            }
        });
        showFeedAd(fl);
    }

    @OnClick({R.id.ranking})
    public void onClick(View view) {
        mView = view;
        showVideoAd();
    }

    @Override
    protected void fragmentAdClose() {
        // Posting to the title view runs the navigation on the main thread after the current close
        // handling has finished.
        title.post(new Runnable() {
            @Override
            public void run() {
                if (mTitle != null) {
                    Intent i = new Intent(getContext(), WeatherActivity.class);
                    i.putExtra("city", mTitle);
                    startActivity(i);
                } else if (mView != null) {
                    startActivity(new Intent(getContext(), RankingActivity.class));
                }
                // Both fields are cleared whatever was opened, so a later ad close with no new tap
                // opens nothing.
                mTitle = null;
                mView = null;
            }
        });
    }
}
