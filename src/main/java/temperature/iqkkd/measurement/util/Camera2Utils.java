/*
 * Shows a live preview from the first back-facing camera in a TextureView using camera2.
 * initCamera waits for the view's SurfaceTexture. openCamera picks the camera and a preview size
 * and opens it. onOpened stores the device and calls startPreview, which builds one Surface and a
 * repeating preview request in a capture session. destroy sets a flag and closes any session and
 * device. The flag and the null checks in the callbacks cover opens and configurations that finish
 * after destroy. Without the camera permission, the caught SecurityException ends the attempt and
 * no preview appears.
 */
package temperature.iqkkd.measurement.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import android.view.TextureView;

import java.util.Collections;

/**
 * Back-camera preview (camera2) into a TextureView, started once its surface is available.
 */
public class Camera2Utils {

    private final Activity activity;
    private final TextureView textureView;
    /** Camera callbacks run on the main thread. */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CameraDevice device;
    private CameraCaptureSession session;
    /**
     * The first size the camera lists for SurfaceTexture output, or null when the camera gives no
     * stream map.
     */
    private Size previewSize;
    /**
     * Once set it is never cleared, so after destroy() every later open is closed at once. A new
     * instance is needed to preview again.
     */
    private boolean destroyed;

    public Camera2Utils(Activity activity, TextureView textureView) {
        this.activity = activity;
        this.textureView = textureView;
    }

    public void initCamera() {
        // onSurfaceTextureAvailable does not fire for a surface that already exists, so that case
        // opens directly.
        if (textureView.isAvailable()) {
            openCamera();
            return;
        }
        // startPreview needs getSurfaceTexture() to be non-null, so opening waits for this
        // callback.
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                openCamera();
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                // Returning true lets the TextureView release the SurfaceTexture itself.
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @SuppressLint("MissingPermission")
    private void openCamera() {
        CameraManager manager = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        try {
            // Front and external cameras are skipped. The first back camera in id order wins
            // because the return after openCamera ends the loop. With no back camera, nothing
            // opens and nothing is reported.
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics c = manager.getCameraCharacteristics(id);
                Integer facing = c.get(CameraCharacteristics.LENS_FACING);
                if (facing == null || facing != CameraCharacteristics.LENS_FACING_BACK) {
                    continue;
                }
                StreamConfigurationMap map = c.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
                // Index 0 is simply the first listed size. It is not matched to the view's size.
                previewSize = map == null ? null : map.getOutputSizes(SurfaceTexture.class)[0];
                manager.openCamera(id, new CameraDevice.StateCallback() {
                    @Override
                    public void onOpened(CameraDevice camera) {
                        // Closed at once when destroy() came first.
                        if (destroyed) {
                            camera.close();
                            return;
                        }
                        device = camera;
                        startPreview();
                    }

                    @Override
                    public void onDisconnected(CameraDevice camera) {
                        // Clearing device makes a pending onConfigured close its session instead
                        // of starting frames.
                        camera.close();
                        device = null;
                    }

                    @Override
                    public void onError(CameraDevice camera, int error) {
                        camera.close();
                        device = null;
                    }
                }, handler);
                return;
            }
        } catch (CameraAccessException | SecurityException e) {
            e.printStackTrace();
        }
    }

    private void startPreview() {
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (previewSize != null) {
            // Makes the camera deliver frames at previewSize. When the size is null the texture
            // keeps its current buffer size.
            texture.setDefaultBufferSize(previewSize.getWidth(), previewSize.getHeight());
        }
        Surface surface = new Surface(texture);
        try {
            CaptureRequest.Builder builder = device.createCaptureRequest(CameraDevice.TEMPLATE_PREVIEW);
            builder.addTarget(surface);
            // The session has this single surface as its only output. The builder is captured and
            // built only once configuration succeeds.
            device.createCaptureSession(Collections.singletonList(surface), new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession s) {
                    // A null device here means a disconnect, an error or destroy() happened while
                    // the session was being configured.
                    if (device == null) {
                        s.close();
                        return;
                    }
                    session = s;
                    try {
                        // Repeats until the session is closed, with no per-frame callback.
                        s.setRepeatingRequest(builder.build(), null, handler);
                    } catch (CameraAccessException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession s) {
                    s.close();
                }
            }, handler);
        } catch (CameraAccessException e) {
            e.printStackTrace();
        }
    }

    public void destroy() {
        destroyed = true;
        // The session is closed before the device that owns it.
        if (session != null) {
            session.close();
            session = null;
        }
        if (device != null) {
            device.close();
            device = null;
        }
    }
}
