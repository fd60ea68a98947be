package temperature.iqkkd.measurement.activty

import android.view.SurfaceView
import android.view.View

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.util.MyPermissionsUtils

/**
 * Runs once the camera permission is held: marks the button on and starts the camera background.
 */
class AngleCameraPermissionListener(private val switchListener: AngleCameraSwitchListener) : MyPermissionsUtils.HavePermissionListener {

    override fun havePermission() {
        val activity = switchListener.activity
        val button = activity.findViewById<QMUIAlphaImageButton>(R.id.qib_camera)
        button.isSelected = true
        button.setImageResource(R.mipmap.ic_camera_open)
        activity.findViewById<SurfaceView>(R.id.surface).visibility = View.VISIBLE
        activity.startPreview()
    }
}
