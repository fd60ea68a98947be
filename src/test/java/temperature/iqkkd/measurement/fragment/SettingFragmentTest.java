/*
 * Robolectric tests of the settings tab of MainActivity and of the About, Feedback and Privacy
 * screens its rows open. openSettings selects tab 4, drains the main looper so the fragment
 * transaction runs, and then looks the SettingFragment up in the support fragment manager. The
 * notice test builds a second MainActivity and checks that the flipped notice state and its icon
 * are still there. AdConfig.adDisable is a static flag shared by every test in the JVM, so it is
 * set before each test and cleared after each one.
 */
package temperature.iqkkd.measurement.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import temperature.iqkkd.measurement.MainActivity;
import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.activty.AboutActivity;
import temperature.iqkkd.measurement.activty.FeedbackActivity;
import temperature.iqkkd.measurement.activty.PrivacyActivity;
import temperature.iqkkd.measurement.ad.AdConfig;
import temperature.iqkkd.measurement.ad.TTAdManagerHolder;

/**
 * The settings tab as the main screen shows it, and the screens its rows open.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

    @Before
    public void noAds() {
        // The flag is static, so without the @After reset it would stay set for test classes that
        // expect ads.
        AdConfig.adDisable = true;
    }

    @After
    public void adsBack() {
        AdConfig.adDisable = false;
    }

    private SettingFragment openSettings(ActivityController<MainActivity> controller) {
        QMUITabSegment tabs = controller.get().findViewById(R.id.tabs);
        // Selecting the tab only queues the fragment change, and the idle call below runs it
        // before the fragment list is read.
        tabs.selectTab(4);
        shadowOf(Looper.getMainLooper()).idle();
        // The manager can hold fragments of other tabs as well, so the first SettingFragment found
        // is returned.
        for (Fragment f : controller.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof SettingFragment) return (SettingFragment) f;
        }
        throw new AssertionError("settings tab not shown");
    }

    private static Drawable.ConstantState icon(SettingFragment fragment) {
        // Drawables loaded from the same resource share one ConstantState, so comparing states
        // compares which icon is shown, not drawable instances.
        return ((ImageView) fragment.requireView().findViewById(R.id.qib_user_notice)).getDrawable().getConstantState();
    }

    @Test
    public void noticeSwitchFlipsStateAndIconAndIsKept() {
        SettingFragment fragment = openSettings(Robolectric.buildActivity(MainActivity.class).setup());
        boolean before = TTAdManagerHolder.getNoticeState();
        Drawable.ConstantState iconBefore = icon(fragment);
        fragment.requireView().findViewById(R.id.qib_user_notice).performClick();
        // The state is read through the static TTAdManagerHolder getter, so a click that only
        // swapped the icon would fail here.
        assertEquals(!before, TTAdManagerHolder.getNoticeState());
        assertNotEquals(iconBefore, icon(fragment));

        // A fresh activity must rebuild its icon from the stored state, so an equal icon shows the
        // value was kept and not held by the old view.
        SettingFragment again = openSettings(Robolectric.buildActivity(MainActivity.class).setup());
        assertEquals(!before, TTAdManagerHolder.getNoticeState());
        assertEquals(icon(fragment), icon(again));
    }

    @Test
    public void rowsOpenTheirScreens() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        SettingFragment fragment = openSettings(controller);
        int[] rows = {R.id.layoutAbout, R.id.feedback, R.id.layoutPrivacy, R.id.policy};
        // screens[i] is the activity row rows[i] must start; the last two rows both start
        // PrivacyActivity and differ only by what their intent carries.
        Class<?>[] screens = {AboutActivity.class, FeedbackActivity.class, PrivacyActivity.class, PrivacyActivity.class};
        String[] rules = new String[2];
        for (int i = 0; i < rows.length; i++) {
            fragment.requireView().findViewById(rows[i]).performClick();
            // Advances the main looper clock by one second, so work the click posts with a delay
            // runs before the started intent is read.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            // getNextStartedActivity removes the intent it returns, so the next pass sees only the
            // next row's intent.
            Intent intent = shadowOf(controller.get()).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            // Only the two privacy rows, i = 2 and 3, are opened, and their texts go to rules[0]
            // and rules[1].
            if (i >= 2) {
                PrivacyActivity rule = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();
                rules[i - 2] = ((TextView) rule.findViewById(R.id.content)).getText().toString();
            }
        }
        // Both rows start the same activity, so differing texts show each intent selects its own
        // document.
        assertNotEquals(rules[0], rules[1]);
    }

    @Test
    public void aboutShowsVersion() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        // The expected text is fixed here and has to change whenever the app's version name
        // changes.
        assertEquals("V1.6", ((TextView) about.findViewById(R.id.version)).getText().toString());
    }

    @Test
    public void feedbackSubmitClearsAndCloses() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText content = feedback.findViewById(R.id.etContent);
        content.setText("太热了");
        feedback.findViewById(R.id.btnSubmit).performClick();
        // lets ButterKnife's click debouncing re-arm for the next test
        shadowOf(Looper.getMainLooper()).idle();
        // Submitting empties the field and finishes the activity.
        assertEquals("", content.getText().toString());
        assertTrue(feedback.isFinishing());
    }
}
