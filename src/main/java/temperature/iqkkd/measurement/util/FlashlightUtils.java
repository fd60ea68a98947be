/*
 * Switches the torch of the first back-facing camera that reports a flash unit, through
 * CameraManager.setTorchMode, and reports the outcome synchronously on the calling thread.
 * getInstance lazily creates one shared instance under the class lock. The instance holds no
 * state, so every call scans the camera list again. The listener is called once per onAndOff,
 * after a failure too, and must not be null.
 */
package temperature.iqkkd.measurement.util;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

import temperature.iqkkd.measurement.App;

/**
 * Torch on/off through CameraManager on the first back camera that has a flash unit.
 */
public class FlashlightUtils {

    public interface Listener {
        void onSwitched(boolean isOK);
    }

    private static FlashlightUtils instance;

    public static synchronized FlashlightUtils getInstance() {
        if (instance == null) {
            instance = new FlashlightUtils();
        }
        return instance;
    }

    /**
     * isOK is false when no back camera has a flash, or the camera service refuses.
     */
    public void onAndOff(boolean on, Listener listener) {
        // Set only after setTorchMode returns. An exception from it leaves false.
        boolean isOK = false;
        try {
            CameraManager manager = (CameraManager) App.getContext().getSystemService(Context.CAMERA_SERVICE);
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics c = manager.getCameraCharacteristics(id);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                // Boolean.TRUE.equals treats a missing flash entry as no flash.
                if (Boolean.TRUE.equals(c.get(CameraCharacteristics.FLASH_INFO_AVAILABLE))
                        && facing != null && facing == CameraCharacteristics.LENS_FACING_BACK) {
                    manager.setTorchMode(id, on);
                    isOK = true;
                    // Only the first matching camera is switched.
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        listener.onSwitched(isOK);
    }
}
