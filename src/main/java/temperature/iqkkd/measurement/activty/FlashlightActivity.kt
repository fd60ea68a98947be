/*
 * Turns the device flashlight on and off from one button, showing the state through the button's
 * image level and the frame's background. A tap first goes through a camera permission request.
 * Once it is granted, switchLamp reads the current level and asks FlashlightUtils to switch. Its
 * callback then swaps the background and the level. In the shown code the image level is the only
 * record of the lamp's state, so the icon and the real lamp stay in step only while every switch
 * goes through this path.
 */
package temperature.iqkkd.measurement.activty

import android.Manifest
import android.graphics.Color
import android.view.View
import android.widget.FrameLayout

import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUITopBarLayout

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity
import temperature.iqkkd.measurement.util.FlashlightUtils
import temperature.iqkkd.measurement.util.MyPermissionsUtils

class FlashlightActivity : AdActivity() {
    override fun getContentViewId() = R.layout.activity_flashlight
    /**
     * Light status bar text, matching the white title and back arrow set in init.
     */
    override fun isStatusTextBlack() = false

    override fun init() {
        findViewById<QMUITopBarLayout>(R.id.topBar)
                .setTitle("手电筒")
                .setTextColor(Color.WHITE)
        // addLeftBackImageButton returns the new button, so it can be tinted white here to match
        // the title.
        val back = findViewById<QMUITopBarLayout>(R.id.topBar)
                .addLeftBackImageButton()
        back.setColorFilter(Color.WHITE)
        back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        // Image level 2 marks the lamp as off and level 1 as on. switchLamp() reads this level to
        // pick the direction, so it must start at 2.
        findViewById<QMUIAlphaImageButton>(R.id.ib_flashlight).setImageLevel(2)
        findViewById<QMUIAlphaImageButton>(R.id.ib_flashlight).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                getPermission()
            }
        })
    }

    private fun getPermission() {
        // Permission is checked on every tap, and switchLamp() runs only from havePermission.
        MyPermissionsUtils.requestPermissionsTurn(this, "相机权限：用于手电筒的开关", object : MyPermissionsUtils.HavePermissionListener {
            override fun havePermission() {
                switchLamp()
            }
        }, Manifest.permission.CAMERA)
    }

    private fun switchLamp() {
        val imageButton = findViewById<QMUIAlphaImageButton>(R.id.ib_flashlight)
        val drawable = imageButton.drawable
        // isOpen is true when the lamp is currently off (level 2), so it means "turn on". Level 2
        // therefore leads to the on background and level 1, and level 1 leads back to the off
        // background and level 2.
        val isOpen: Boolean = drawable.level == 2
        FlashlightUtils.getInstance().onAndOff(isOpen, object : FlashlightUtils.Listener {
            // The views change only once FlashlightUtils calls back, and the branch follows isOpen
            // as captured before the call.
            override fun onSwitched(isOK: Boolean) {
                if (isOpen) {
                    findViewById<FrameLayout>(R.id.fl_flashlight).setBackgroundResource(R.mipmap.ic_flashlight_bg_on)
                    findViewById<QMUIAlphaImageButton>(R.id.ib_flashlight).setImageLevel(1)

                } else {
                    findViewById<FrameLayout>(R.id.fl_flashlight).setBackgroundResource(R.mipmap.ic_flashlight_bg_off)
                    findViewById<QMUIAlphaImageButton>(R.id.ib_flashlight).setImageLevel(2)
                }
            }
        })
    }


}
