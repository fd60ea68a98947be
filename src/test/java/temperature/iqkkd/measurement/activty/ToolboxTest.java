/*
 * Exercises the toolbox screens with shadowed camera, camera2, sensor and permission services.
 * Each test sets up the fake hardware and grants or withholds the camera permission before the
 * activity is created. Clicks go to real views and results are read back from shadows: started
 * intents, torch mode, camera parameters, preview state and drawable levels.
 */
package temperature.iqkkd.measurement.activty;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qmuiteam.qmui.widget.QMUIEmptyView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.util.ReflectionHelpers;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.fragment.Tab4Fragment;

@RunWith(RobolectricTestRunner.class)
public class ToolboxTest {

    /**
     * The sandbox application of the current test; permissions granted on it are what the
     * activities' checks see.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private void grantCamera() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    /**
     * Depth-first search for a TextView whose text equals the given string; it returns
     * performClick's result for a match, so a click that returns false lets the search go on, and
     * returns false when nothing matches.
     */
    private static boolean clickText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v.performClick();
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (clickText(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void toolboxEntriesOpenTheirScreens() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        // commitNow makes the fragment's views exist before they are looked up.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new Tab4Fragment()).commitNow();
        int[] ids = {R.id.tool_flashlight, R.id.tool_magnifier, R.id.tool_ruler, R.id.tool_angle};
        Class<?>[] screens = {FlashlightActivity.class, MagnifierActivity.class, RulerActivity.class, AngleActivity.class};
        // ids and screens are parallel arrays; getNextStartedActivity takes each intent off the
        // queue, so each round sees only the start its own click made.
        for (int i = 0; i < ids.length; i++) {
            host.findViewById(ids[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void flashlightAsksForCameraThenTogglesTorch() {
        // One back-facing camera with a flash, registered as "0", whose torch mode the assertions
        // read.
        CameraCharacteristics c = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(c).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(c).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        ShadowCameraManager cameras = shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE));
        cameras.addCamera("0", c);
        FlashlightActivity a = Robolectric.setupActivity(FlashlightActivity.class);
        View lamp = a.findViewById(R.id.ib_flashlight);
        View bg = a.findViewById(R.id.fl_flashlight);

        // Not yet granted: the reason dialog, then the system request.
        lamp.performClick();
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        ShadowActivity.PermissionsRequest req = shadowOf(a).getLastRequestedPermission();
        grantCamera(); // the user allows
        // The permission result is delivered by hand, after the grant, so any recheck inside the
        // callback passes.
        a.onRequestPermissionsResult(req.requestCode, req.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(cameras.getTorchMode("0"));
        // The lamp's drawable level is 1 while the torch is on and 2 after it is turned off.
        assertEquals(1, ((ImageView) lamp).getDrawable().getLevel());
        assertEquals(R.mipmap.ic_flashlight_bg_on, shadowOf(bg.getBackground()).getCreatedFromResId());

        lamp.performClick();
        assertFalse(cameras.getTorchMode("0"));
        assertEquals(2, ((ImageView) lamp).getDrawable().getLevel());
        assertEquals(R.mipmap.ic_flashlight_bg_off, shadowOf(bg.getBackground()).getCreatedFromResId());
    }

    @Test
    public void magnifierZoomStaysInRangeAndQuickTapRotates() {
        grantCamera();
        // The camera is opened only to reach its Parameters and raise max-zoom to 30; the
        // assertions below read zoom and rotation through p.
        Camera camera = Camera.open(0);
        Camera.Parameters p = camera.getParameters();
        p.set("max-zoom", 30);
        camera.release();
        MagnifierActivity a = Robolectric.setupActivity(MagnifierActivity.class);
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.fl_magnifier)).getChildCount());
        // Zoom must stop at the max-zoom of 30 however many presses go past it, and at 0 on the
        // way down.
        for (int i = 0; i < 12; i++) a.findViewById(R.id.iv_magnifier6).performClick();
        assertEquals(30, p.getZoom());
        for (int i = 0; i < 12; i++) a.findViewById(R.id.iv_magnifier3).performClick();
        assertEquals(0, p.getZoom());

        View plus = a.findViewById(R.id.iv_magnifier4);
        long t = SystemClock.uptimeMillis();
        // Down and up at the same timestamp make a quick tap; rotation goes from its start of 90
        // to 180.
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        plus.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 0, 0, 0));
        assertEquals(180, p.getInt("rotation"));
    }

    @Test
    public void magnifierWithoutPermissionShowsEmptyViewUntilGrantedInSettings() {
        MagnifierActivity a = Robolectric.setupActivity(MagnifierActivity.class);
        QMUIEmptyView empty = a.findViewById(R.id.empty_view);
        ViewGroup preview = a.findViewById(R.id.fl_magnifier);
        assertTrue(empty.isShowing());
        assertEquals(0, preview.getChildCount());

        empty.findViewById(R.id.empty_view_button).performClick();
        Intent settings = shadowOf(a).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        grantCamera();
        // The return from the settings screen is simulated by a result for that intent after the
        // grant; the empty view must then hide and exactly one preview child appear.
        shadowOf(a).receiveResult(settings, Activity.RESULT_OK, null);
        assertFalse(empty.isShowing());
        assertEquals(1, preview.getChildCount());
    }

    @Test
    public void rulerSwitchesUnit() {
        RulerActivity a = Robolectric.setupActivity(RulerActivity.class);
        View ruler = a.findViewById(R.id.ruler_view);
        a.findViewById(R.id.rb_ruler2).performClick();
        // unitType is private in RulerView, so it is read by reflection: 1 after the second
        // button, 0 after the first.
        assertEquals(1, (int) ReflectionHelpers.getField(ruler, "unitType"));
        a.findViewById(R.id.rb_ruler1).performClick();
        assertEquals(0, (int) ReflectionHelpers.getField(ruler, "unitType"));
    }

    @Test
    public void angleCameraTurnsOnAndOffAndTiltIsShown() {
        grantCamera();
        Sensor accel = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        sensors.addSensor(accel);
        AngleActivity a = Robolectric.setupActivity(AngleActivity.class);
        View button = a.findViewById(R.id.qib_camera);
        View surface = a.findViewById(R.id.surface);

        button.performClick();
        // Read from the activity's private field to check its preview and release state.
        Camera camera = ReflectionHelpers.getField(a, "camera");
        assertTrue(button.isSelected());
        assertEquals(View.VISIBLE, surface.getVisibility());
        assertTrue(shadowOf(camera).isPreviewing());

        // The vector (0, 6, 8) has length 10 and makes 36.87° with the z axis (cos = 8/10), shown
        // as 37°.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(accel).setValues(new float[]{0f, 6f, 8f}).build());
        assertEquals("37°", ((TextView) a.findViewById(R.id.tv_angle)).getText().toString());

        button.performClick();
        assertFalse(button.isSelected());
        assertEquals(View.INVISIBLE, surface.getVisibility());
        assertFalse(shadowOf(camera).isPreviewing());
        assertTrue(shadowOf(camera).isReleased());
    }
}
