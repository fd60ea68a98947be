/*
 * Brings the rewarded-video and feed-ad calls to fragments. They use the same AdConfig flags,
 * "adsp" intervals and AdActivity statics as activities, so a fragment and an activity limit each
 * other. Subclasses override fragmentAdClose() to continue after a video closes or is skipped.
 * EventBus delivers close events between onCreate and onDestroy.
 */
package temperature.iqkkd.measurement.ad;

import android.os.Bundle;
import android.view.ViewGroup;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import temperature.iqkkd.measurement.base.BaseFragment;
import temperature.iqkkd.measurement.util.SharedPreferencesUtils;

public abstract class AdFragment extends BaseFragment {

    private boolean isShowDialog = false;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    //-------------------------- HUAWEI logic ---------------------------------------------


    //互动视频
    protected void showVideoAd() {
        if(AdConfig.adDisable){
            this.fragmentAdClose();
            return;
        }
        SharedPreferencesUtils sp = new SharedPreferencesUtils(mActivity,"adsp");
        // Uses the same one-hour AdActivity.AdDelay and video timestamp as AdActivity, so a video
        // requested from any screen blocks this one too.
        if(System.currentTimeMillis() - sp.getvideoad() < AdActivity.AdDelay){ this.fragmentAdClose();return;}
        sp.setvideoad();

        // Writes the slot shared with activities; adClose below compares it against this
        // fragment's class name.
        AdActivity.curVideoClass = getClass().getName();
        if (AdConfig.vacation == AdConfig.VACATION_HOLIDAY) {
            // requireActivity() throws IllegalStateException if the fragment is not attached, so
            // this method must run only while it is attached.
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
        } else if (AdConfig.isHuawei()) {
            // huawei下不显示激励广告
            this.fragmentAdClose();
        } else {
            AdManager.getInstance().setActivity(requireActivity()).showVideoAdOnce();
        }
    }

    //-------------------------- EventBus logic ---------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adClose(ADCloseEvent event) {
        // Clearing the shared slot keeps a second matching subscriber from running its close
        // callback again.
        if (this.getClass().getName().equals(AdActivity.curVideoClass)) {
            AdActivity.curVideoClass = null;
            this.fragmentAdClose();
        }
    }

    protected void fragmentAdClose() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void adDialogClose(ADDialogCloseEvent event) {
        if (isShowDialog) {
            isShowDialog = false;
        }
    }

    // feed广告
    protected void showFeedAd(ViewGroup adv) {

        if (AdConfig.adDisable) {
            return;
        }
        SharedPreferencesUtils sp = new SharedPreferencesUtils(mActivity, "adsp");
        // Reads the feed timestamp that AdActivity.showFeedAd records. This method records no
        // timestamp itself and does not check lastShowDialog.
        if (System.currentTimeMillis() - sp.getfeed() < AdActivity.AdDelay) {
            return;
        }

        AdManager.getInstance().setActivity(requireActivity()).loadExpressAd(adv);
    }
}
