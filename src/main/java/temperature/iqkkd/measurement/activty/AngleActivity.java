/*
 * Shows the device's tilt in whole degrees, optionally over a live camera preview. While the
 * screen is resumed, each accelerometer reading is turned into an angle and written to the text
 * view. The camera button's listener calls startPreview and stopPreview. Those two methods and the
 * surface callback share the camera field. The preview starts at once if the surface already
 * exists, or later when the surface is created. The camera is released when the screen is
 * destroyed, if the button has not already released it.
 */
package temperature.iqkkd.measurement.activty;

import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.ImageView;
import android.widget.TextView;

import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import temperature.iqkkd.measurement.R;
import temperature.iqkkd.measurement.ad.AdActivity;

/**
 * Angle meter: the device's tilt from the accelerometer, over an optional camera background.
 */
public class AngleActivity extends AdActivity implements SensorEventListener {

    private SurfaceView surface;
    private TextView tvAngle;
    private SensorManager sensorManager;
    private Camera camera;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_angle;
    }

    @Override
    protected boolean isStatusTextBlack() {
        return false;
    }

    @Override
    protected void init() {
        QMUITopBarLayout topBar = findViewById(R.id.topBar);
        // The bar is drawn in white because isStatusTextBlack returns false, which gives light
        // status-bar text over the dark preview.
        topBar.setTitle("量角器").setTextColor(Color.WHITE);
        ImageView back = topBar.addLeftBackImageButton();
        back.setColorFilter(Color.WHITE);
        back.setOnClickListener(v -> finish());
        surface = findViewById(R.id.surface);
        tvAngle = findViewById(R.id.tv_angle);
        findViewById(R.id.qib_camera).setOnClickListener(new AngleCameraSwitchListener(this));
        surface.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // The surface appears after the camera was turned on: show the preview in it.
                if (camera != null) {
                    showPreview();
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // The sensor manager is fetched here so that onResume and onPause, which run after init,
        // can use it.
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // On a device without an accelerometer no listener is registered, and the angle text keeps
        // its layout value.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregistering while paused stops readings for a hidden screen; onResume registers the
        // listener again.
        sensorManager.unregisterListener(this);
    }

    /**
     * Tilt = angle between the screen's normal and gravity: 0 lying flat, 90 standing upright.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0], y = event.values[1], z = event.values[2];
        // The horizontal part of gravity against z gives the angle from flat. For example, x=0,
        // y=4.9, z=8.49 gives atan2(4.9, 8.49), which is about 30°. Lying face down, z=-9.8 gives
        // 180°.
        double tilt = Math.toDegrees(Math.atan2(Math.sqrt(x * x + y * y), z));
        tvAngle.setText(Math.round(tilt) + "°");
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Opens the back camera (Camera.open() gives null without one) and shows its preview.
     */
    public void startPreview() {
        // If the camera is already open, it is reused and only the preview is started again.
        if (camera == null) {
            try {
                // open() throws a RuntimeException when the camera is busy or cannot be reached.
                // The field then stays null and no preview is shown.
                camera = Camera.open();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        if (camera != null) {
            showPreview();
        }
    }

    private void showPreview() {
        try {
            // The preview is rotated 90° so it shows upright on a portrait screen.
            camera.setDisplayOrientation(90);
            // setPreviewDisplay can throw an IOException. The catch keeps a failed preview from
            // closing the screen.
            camera.setPreviewDisplay(surface.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the preview and releases the camera for other apps.
     */
    public void stopPreview() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Clearing the field lets the next startPreview open the camera again, and makes the
            // stopPreview call in onDestroy do nothing after the button has already stopped it.
            camera = null;
        }
    }

    @Override
    protected void onDestroy() {
        stopPreview();
        super.onDestroy();
    }
}
