/*
 * Shows an on-screen ruler whose unit is picked by a radio group, with an optional camera preview
 * switched by a toggle. Turning the switch on requests camera permission. Once it is granted,
 * initCamera shows the TextureView and builds a Camera2Utils on it. Turning the switch off hides
 * the view and destroys that helper. camera2Utils is the shared handle: it is null while the
 * camera is closed, is set only in initCamera, and is destroyed and cleared both when the switch
 * goes off and in onDestroy.
 */
package temperature.iqkkd.measurement.activty

import android.Manifest
import android.view.TextureView
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.RadioGroup

import androidx.appcompat.widget.SwitchCompat

import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.dialog.QMUIDialog
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity
import temperature.iqkkd.measurement.util.Camera2Utils
import temperature.iqkkd.measurement.util.MyPermissionsUtils
import temperature.iqkkd.measurement.view.ruler.RulerView

class RulerActivity : AdActivity() {
    override fun getContentViewId() = R.layout.activity_ruler
    override fun init() {
        findViewById<QMUIAlphaImageButton>(R.id.qib_back).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
        findViewById<RadioGroup>(R.id.rg_ruler).setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
                // rb_ruler1 selects unit type 0; any other checked id, including -1 when the group
                // is cleared, selects type 1.
                when (checkedId) {
                    R.id.rb_ruler1 -> {
                        findViewById<RulerView>(R.id.ruler_view).setUnitType(0)
                    }
                    else -> {
                        findViewById<RulerView>(R.id.ruler_view).setUnitType(1)
                    }
                }
            }
        })
        // Switching on asks for permission each time. Switching off hides the TextureView and
        // closes the camera.
        findViewById<SwitchCompat>(R.id.switch_camera).setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
                if (isChecked) {
                    requestPermission()
                } else {
                    findViewById<TextureView>(R.id.texture_view).visibility= View.INVISIBLE
                    // Destroy before clearing the field, so the next switch-on builds a fresh
                    // Camera2Utils instead of reusing a closed one.
                    camera2Utils?.destroy()
                    camera2Utils = null
                }
            }
        })
    }

    private fun requestPermission() {
        MyPermissionsUtils.requestPermissionsTurn(mActivity, "相机权限：用于尺子使用", object : MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                // The preview opens only from this callback, so it appears only once the camera
                // permission is held.
                initCamera()
                isShowDialog=true
            }
        }, Manifest.permission.CAMERA)
    }

    private fun noPermission() {
        findViewById<SwitchCompat>(R.id.switch_camera).isChecked = false
        QMUIDialog.MessageDialogBuilder(this)
                .setMessage("未授予相机权限，无法打开摄像头，是否去授权？")
                .addAction("否", QMUIDialogAction.ActionListener { dialog, _ -> dialog.dismiss() })
                .addAction("是", object : QMUIDialogAction.ActionListener {
                    override fun onClick(dialog: QMUIDialog, index: Int) {
                        dialog.dismiss()
                        XXPermissions.startPermissionActivity(this@RulerActivity)
                    }
                }).show()
    }

    private var camera2Utils: Camera2Utils? = null
    private fun initCamera() {
        findViewById<TextureView>(R.id.texture_view).visibility = View.VISIBLE
        // Camera2Utils is built at switch-on, unless the camera is already open.
        if (camera2Utils == null) {
            camera2Utils = Camera2Utils(this, findViewById(R.id.texture_view));
            camera2Utils?.initCamera()
        }
    }

    /**
    onDestroy阶段需要释放
     */
    override fun onDestroy() {
        super.onDestroy()
        // Closes the camera if the switch was still on when the page ends; when the switch has
        // already cleared the field, the safe call does nothing.
        camera2Utils?.destroy()
        camera2Utils = null
    }
}
