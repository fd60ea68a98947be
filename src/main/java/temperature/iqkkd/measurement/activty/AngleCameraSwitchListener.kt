package temperature.iqkkd.measurement.activty

import android.Manifest
import android.view.SurfaceView
import android.view.View

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.util.MyPermissionsUtils

class AngleCameraSwitchListener(val activity: AngleActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        // The button's selected state marks the camera as on. A tap while on hides the surface and
        // stops the preview. A tap while off first asks for camera permission, with
        // AngleCameraPermissionListener as the listener.
        if (activity.findViewById<QMUIAlphaImageButton>(R.id.qib_camera).isSelected) {
            activity.findViewById<QMUIAlphaImageButton>(R.id.qib_camera).isSelected = false
            activity.findViewById<QMUIAlphaImageButton>(R.id.qib_camera).setImageResource(R.mipmap.ic_camera_close)
            val surface=activity.findViewById<SurfaceView>(R.id.surface)
            surface?.let {
                surface.visibility= View.INVISIBLE
            }
            activity.stopPreview()
        } else {
            MyPermissionsUtils.requestPermissionsTurn(activity, "相机权限，用于拍照功能", AngleCameraPermissionListener(this), Manifest.permission.CAMERA)
        }
    }
}
