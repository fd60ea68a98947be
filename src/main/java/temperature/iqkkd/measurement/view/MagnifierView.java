package temperature.iqkkd.measurement.view;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * Shows the camera preview; the preview starts when the surface exists and stops when it goes.
 */
public class MagnifierView extends SurfaceView implements SurfaceHolder.Callback {

    private final Camera camera;
    private boolean frozen;

    public MagnifierView(Context context, Camera camera) {
        super(context);
        this.camera = camera;
        getHolder().addCallback(this);
    }

    /**
     * While frozen, a new surface shows no live preview, so the frozen state is kept.
     */
    public void setFrozen(boolean frozen) {
        this.frozen = frozen;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera.setDisplayOrientation(90); // MagnifierActivity's rotate starts at 90
            camera.setPreviewDisplay(holder);
            if (!frozen) {
                camera.startPreview();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The activity may have released the camera already.
        try {
            camera.stopPreview();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
