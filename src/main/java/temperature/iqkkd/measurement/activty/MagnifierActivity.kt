/*
 * Shows a live magnifier from the camera opened with the legacy Camera API, with buttons for
 * torch, zoom steps, freezing the picture and rotation. init wires the buttons and, when camera
 * permission is held, calls initCamera. initCamera opens the camera, puts a MagnifierView in the
 * frame and caches its Parameters and maximum zoom. Without permission, an empty view offers a
 * trip to system settings, and turnSystemPermissionBack retries initCamera on return. Torch, zoom
 * and rotation share mCamera, mParameters and isFrozen: each does nothing without a camera or
 * while frozen, and each edits the one cached mParameters, so their settings add up.
 */
package temperature.iqkkd.measurement.activty

import android.Manifest
import android.hardware.Camera
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

import com.hjq.permissions.XXPermissions
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton
import com.qmuiteam.qmui.widget.QMUIEmptyView

import java.util.Calendar

import kotlin.concurrent.thread

import temperature.iqkkd.measurement.R
import temperature.iqkkd.measurement.ad.AdActivity
import temperature.iqkkd.measurement.view.MagnifierView

class MagnifierActivity : AdActivity(), View.OnTouchListener {
    private var mMagnifierView: MagnifierView? = null
    /**
     * True while the freeze button has stopped the preview; zoom, torch, rotation and refocusing
     * on window focus all skip while it is set.
     */
    private var isFrozen = false
    /**
     * Current zoom index, kept within 0..maxZoom; the minus and plus buttons call zoom() only when
     * there is room to move.
     */
    private var zoom = 0
    /**
     * Stays 0 until initCamera reads it from the camera, so the plus button does nothing before
     * the camera opens.
     */
    private var maxZoom = 0
    /**
     * Display orientation in degrees, always one of 0, 90, 180 or 270, stepped by short taps on
     * the rotate buttons.
     */
    private var rotate = 90
    /**
     * View rotation in degrees, stepped by 5 while a rotate button is held.
     */
    private var rotateLong = 0f
    /**
     * Time of the last ACTION_DOWN in milliseconds, used to tell a tap from a hold.
     */
    private var downTime: Long = 0
    override fun getContentViewId() = R.layout.activity_magnifier
    override fun isStatusTextBlack() = false
    override fun init() {
        showSecondPageAd_TwoBanner(findViewById(R.id.bannerView), findViewById(R.id.bannerView2))
        findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier1).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                finish()
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                flashLamp()
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier3).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (zoom > 0) {
                    zoom(false)
                }
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier6).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (zoom < maxZoom) {
                    zoom(true)
                }
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier5).setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // The freeze button itself does not check for a camera; the safe calls simply skip
                // the preview change, and the icon and MagnifierView still flip state.
                isFrozen = if (isFrozen) {//冻结
                    mCamera?.startPreview()
                    findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier5).setBackgroundResource(R.mipmap.ic_magnifier3)
                    false
                } else {
                    mCamera?.stopPreview()
                    findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier5).setBackgroundResource(R.mipmap.ic_magnifier3_1)
                    true
                }
                mMagnifierView?.setFrozen(isFrozen)
            }
        })
        findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier4).setOnTouchListener(this)
        findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier7).setOnTouchListener(this)
        // Level 2 shows the torch as off; flashLamp sets 1 or 2 after each switch.
        findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier2).setImageLevel(2)
        //权限检测
        if (!XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            // Without permission the camera is never opened. The button opens the app's system
            // permission page, and turnSystemPermissionBack picks up the result on return.
            findViewById<QMUIEmptyView>(R.id.empty_view).show(false, "", "未授予相机权限，无法使用此功能。相机权限用于放大镜功能。", "去授权", object : View.OnClickListener {
                override fun onClick(view: View) {
                    XXPermissions.startPermissionActivity(this@MagnifierActivity)
                }
            })
        } else {
            initCamera()
        }
    }

    override fun turnSystemPermissionBack() {
        super.turnSystemPermissionBack()
        // Runs on return from the system permission page; the camera is opened only if permission
        // is now granted.
        if (XXPermissions.isGranted(this, Manifest.permission.CAMERA)) {
            initCamera()
        }
    }

    internal var mCamera: Camera? = null
    private fun initCamera() {
        findViewById<QMUIEmptyView>(R.id.empty_view).hide()
        mCamera = safeCameraOpen()
        // safeCameraOpen gives null when opening fails; then no view is added and maxZoom keeps
        // its previous value.
        if (mCamera != null) {
            mMagnifierView = MagnifierView(this, mCamera!!) //新建放大镜视图
            // Clearing the frame first keeps a single MagnifierView when initCamera runs again, as
            // after a focus failure or a return from settings.
            findViewById<FrameLayout>(R.id.fl_magnifier).removeAllViews()
            findViewById<FrameLayout>(R.id.fl_magnifier).addView(mMagnifierView) //显示放大镜视图
            // This cached copy is what zoom, flashLamp and rotateClick edit and write back to the
            // camera.
            mParameters = mCamera?.parameters
            maxZoom = (mParameters?.maxZoom)!!
        }
    }

    /**
     * Camera.open throws when the camera cannot be opened; catching turns that into a null result
     * for initCamera.
     */
    private fun safeCameraOpen(): Camera? {
        return try {
            Camera.open()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A frozen view is left as it is. If autofocus throws, the camera is released and reopened
     * through initCamera, which also rebuilds the view. A second failure is only logged.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus && !isFrozen) {
            try {
                mCamera?.autoFocus(null)
            } catch (e1: java.lang.Exception) {
                e1.printStackTrace()
                // 对焦失败时释放并重新打开相机
                try {
                    mCamera?.release()
                    mCamera = null
                    initCamera()
                    mCamera?.autoFocus(null)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (null == mCamera) {
            return true
        }
        // iv_magnifier4 and iv_magnifier7 share this listener; iv_magnifier4 turns the angle up
        // and the other turns it down.
        val isPlus = v == findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier4)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                v.isPressed = true
                downTime = Calendar.getInstance().timeInMillis
            }
            MotionEvent.ACTION_MOVE -> {
                // Every move event after 500 ms of holding steps the view rotation by 5 degrees,
                // so the turning speed follows how often move events arrive.
                if (Calendar.getInstance().timeInMillis - downTime > 500) {
                    rotateLongClick(isPlus)
                }
            }
            MotionEvent.ACTION_UP -> {
                v.isPressed = false
                val upTime = Calendar.getInstance().timeInMillis
                // A release within 500 ms counts as a tap and turns the display orientation by 90.
                // A hold of, say, 800 ms only does the gradual rotation above.
                if (upTime - downTime < 500) {
                    rotateClick(isPlus)
                }
            }
        }
        return true
    }

    private fun flashLamp() {
        if (mCamera != null) {
            if (!isFrozen) {
                // Runs off the UI thread. It reads the live flash mode from the camera, writes
                // mParameters back, and posts the icon change to the UI thread.
                thread {
                    // Torch mode means the lamp is on, so this branch turns it off; any other mode
                    // turns the torch on.
                    val isFlashLamp = mCamera!!.parameters!!.flashMode == Camera.Parameters.FLASH_MODE_TORCH
                    if (isFlashLamp)//关闭手电
                    {
                        mParameters?.flashMode = Camera.Parameters.FLASH_MODE_OFF
                        mCamera!!.parameters = mParameters
                        runOnUiThread {
                            findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier2).setImageLevel(2)
                        }
                    } else {
                        mParameters?.flashMode = Camera.Parameters.FLASH_MODE_TORCH
                        mCamera!!.parameters = mParameters
                        runOnUiThread {
                            findViewById<QMUIAlphaImageButton>(R.id.iv_magnifier2).setImageLevel(1)
                        }
                    }
                    mCamera!!.autoFocus(null)
                }
            }
        }
    }

    private fun zoom(isEnlarge: Boolean) {
        if (mCamera != null) {
            if (!isFrozen) {
                if (isEnlarge) {
                    // The step is a tenth of maxZoom by integer division. With maxZoom 30 the
                    // steps are 3; with maxZoom 25 they are 2, and the clamp lets the last step
                    // land exactly on 25.
                    zoom += maxZoom / 10
                    if (zoom > maxZoom) {
                        zoom = maxZoom
                    }
                } else {
                    zoom -= maxZoom / 10
                    if (zoom < 0) {
                        zoom = 0
                    }
                }
                mParameters?.zoom = zoom
                mCamera?.parameters = mParameters
                //自动对焦
                mCamera?.autoFocus(null)
            }
        }

    }

    private fun rotateClick(isPlus: Boolean) {
        if (mCamera != null) {
            if (!isFrozen) {
                if (isPlus) {
                    // Plus cycles 90 → 180 → 270 → 0; minus goes the other way, with 0 wrapping to
                    // 270.
                    rotate += 90
                    if (rotate > 270) {
                        rotate = 0
                    }
                } else {
                    rotate -= 90
                    if (rotate < 0) {
                        rotate = 270
                    }
                }
                mCamera?.setDisplayOrientation(rotate)
                // setDisplayOrientation turns the preview, while setRotation sets the rotation
                // recorded for captured pictures; both get the same angle.
                mParameters?.setRotation(rotate)
                mCamera?.parameters = mParameters
            }
        }
    }

    private fun rotateLongClick(isPlus: Boolean) {
        if (mCamera != null) {
            if (!isFrozen) {
                if (isPlus) {
                    rotateLong += 5f
                    // From 355 the next step gives 360, which is kept, and the one after gives
                    // 365, which wraps to 0; going down, 0 wraps to 360.
                    if (rotateLong > 360) {
                        rotateLong = 0f
                    }
                } else {
                    rotateLong -= 5f
                    if (rotateLong < 0) {
                        rotateLong = 360f
                    }
                }
                // This rotates the MagnifierView itself, not the camera, so it adds to whatever
                // display orientation rotateClick has set.
                mMagnifierView?.rotation = rotateLong
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Releasing in onDestroy frees the camera for other apps.
        mCamera?.release()
        mCamera = null
    }

    internal var mParameters: Camera.Parameters? = null
}
