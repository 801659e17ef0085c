/*
 * Opens one Android camera, sizes its preview against the screen, and works out where the
 * on-screen scan square lies in screen and preview coordinates. openDriver opens and caches an
 * OpenCamera, and on its first run fills configManager with the screen resolution and the chosen
 * camera resolution. It then applies configManager's parameters, restoring the saved ones once if
 * the camera rejects them. frameRect and calculateFramingRectInPreview read those resolutions to
 * build framingRect and framingRectInPreview, and closeDriver clears both rects along with the
 * camera. requestPreviewFrame sends one frame at a time through the shared previewCallback.
 */
package app.camera

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.hardware.Camera
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import app.camera.open.CameraFacing
import app.camera.open.OpenCamera
import app.ui2.LogDebugAction
import app.ui2.LogWarnAction
import app.bridge.Y
import java.io.IOException
import kotlin.math.abs

/**
 * Wraps the Camera service object: opens and configures the camera and computes the framing
 * rects used for preview frames.
 */
class CameraManager(val context: Context) {
    /**
     * Built on first access. It is the shared store for preview format, screen resolution and
     * camera resolution, and it applies parameters to the camera; openDriver fills it and the rect
     * code reads it.
     */
    val configManager: LoadingAnimator by lazy {
        LoadingAnimator(context)
    }

    /**
     * Non-null only between a successful openDriver and closeDriver; the preview methods do
     * nothing while it is null.
     */
    var openCamera: OpenCamera? = null
    var cameraSource: CookieWriterBase? = null

    /**
     * Cached backing value for frameRect. It is set either by the centred square in frameRect or
     * by the manual size in openDriver, and cleared by closeDriver.
     */
    var framingRect: Rect? = null


    /**
     * Calculates the framing rect which the UI should draw to show the user where to place the
     * QR code. The rect is given in screen coordinates.
     */
    @get:Synchronized
    val frameRect: Rect?
        get() {
            // The rect is computed once and then reused until closeDriver nulls it. It stays null,
            // and is not cached, while no camera is open or while configManager has no screen
            // resolution yet.
            if (framingRect == null) {
                if (openCamera == null) {
                    return null
                }
                val screenResolution = configManager.screenResolution
                    ?: // Called early, before init even finished
                    return null

                // The square side is five eighths of the screen width, centred both ways. For a
                // 1080x1920 screen the side is 675, the left offset is 202 and the top offset is
                // 622, giving Rect(202, 622, 877, 1297).
                val width = screenResolution.x * 5 / 8
                val height = width // 1:1 ratio
                val leftOffset = (screenResolution.x - width) / 2
                val topOffset = (screenResolution.y - height) / 2

                framingRect = Rect(leftOffset, topOffset, leftOffset + width, topOffset + height)

                Log.d(Y.a(933), "Calculated framing rect: " + framingRect)
            }
            return framingRect
        }
    /**
     * Preview-space copy of framingRect. It is set by calculateFramingRectInPreview, and reset to
     * null whenever the screen rect changes so it gets recomputed.
     */
    var framingRectInPreview: Rect? = null

    /**
     * A single callback instance reused for every requestPreviewFrame, so each request overwrites
     * the handler and message of the one before.
     */
    val previewCallback: ViewClickUtils by lazy {
        ViewClickUtils(this.configManager)
    }

    /**
     * Set once on the first openDriver and not cleared by closeDriver, so a reopened camera keeps
     * the resolutions measured the first time.
     */
    var initialized = false

    var previewing = false


    /**
     * A manual framing size. It is only used when both values are positive on the first
     * openDriver, and then reset to 0.
     */
    var requestedWidth: Int = 0
    var requestedHeight: Int = 0

    /**
     * A negative value means no explicit choice, so openDriver searches for the first back-facing
     * camera.
     */
    var requestedCameraId: Int = -1

    /**
     * Scale factors that enlarge the screen size in calculateFramingRectInPreview; at 1.0 they add
     * no offset.
     */
    var previewScaleX: Float = 1.0f
    var previewScaleY: Float = 1.0f

    /**
     * Opens the requested camera with open camera interface and sets default parameters from
     * configManager.
     *
     * @throws IOException Indicates the camera driver failed to open.
     */
    @Throws(IOException::class)
    fun openDriver(): Camera {
        // An already-open camera is reused, so repeated calls skip selection and only reapply
        // parameters.
        var localCamera = openCamera
        if (localCamera == null) {
            val cameraId = requestedCameraId
            val facing = CameraFacing.BACK
            val numberOfCameras = Camera.getNumberOfCameras()
            if (numberOfCameras == 0) {
                Log.w("com.zalvolia.health.tools.zxing.camera.open.OpenCameraInterface", "No cameras!")
                localCamera = null
            } else {
                val explicitRequest = cameraId >= 0
                var index: Int
                var cameraInfo: Camera.CameraInfo? = null
                if (!explicitRequest) {
                    // Look for the first camera facing the default direction
                    index = 0
                    while (index < numberOfCameras) {
                        val info = Camera.CameraInfo()
                        Camera.getCameraInfo(index, info)
                        // The facing integer indexes CameraFacing.values(), so the enum order must
                        // match the Camera.CameraInfo facing constants.
                        if (CameraFacing.values()[info.facing] == facing) {
                            cameraInfo = info
                            break
                        }
                        // If no camera faces back, index ends equal to numberOfCameras, which
                        // selects the fallback branch that opens camera 0.
                        index++
                    }
                } else {
                    cameraInfo = Camera.CameraInfo()
                    Camera.getCameraInfo(cameraId, cameraInfo)
                    index = cameraId
                }

                val camera: Camera?
                if (index < numberOfCameras) {
                    Log.i(
                        "com.zalvolia.health.tools.zxing.camera.open.OpenCameraInterface",
                        "Opening camera #$index"
                    )
                    camera = Camera.open(index)
                } else if (explicitRequest) {
                    Log.w(
                        "com.zalvolia.health.tools.zxing.camera.open.OpenCameraInterface",
                        "Requested camera does not exist: $cameraId"
                    )
                    camera = null
                } else {
                    Log.i(
                        "com.zalvolia.health.tools.zxing.camera.open.OpenCameraInterface",
                        "No camera facing $facing; returning camera #0"
                    )
                    camera = Camera.open(0)
                    cameraInfo = Camera.CameraInfo()
                    Camera.getCameraInfo(0, cameraInfo)
                }

                localCamera = if (camera != null) {
                    // cameraInfo is set on every branch that opens a camera, so the assertion
                    // holds whenever camera is non-null.
                    val selectedInfo = cameraInfo!!
                    OpenCamera(
                        index,
                        camera,
                        CameraFacing.values()[selectedInfo.facing],
                        selectedInfo.orientation
                    )
                } else {
                    null
                }
            }
            // Having no cameras, naming a missing explicit id, or getting null from open all end
            // here. openCamera stays null, so a later call tries again.
            if (localCamera == null) {
                throw IOException("Camera.open() failed to return object from driver")
            }
            openCamera = localCamera
        }

        var initialCameraParameters: String? = null

        if (!initialized) {
            initialized = true
            val config = configManager
            val camera = localCamera.camera!!
            val cameraParameters = camera.parameters
            // Records the camera's default preview format in configManager before any parameters
            // are applied.
            config.previewFormat = cameraParameters.previewFormat
            config.previewFormatString = cameraParameters.get("preview-format")
            // Debug output is skipped in the PRO flavor
            val formatLog = LogDebugAction(
                "b",
                "Default preview format: ${config.previewFormat}/${config.previewFormatString}"
            )
            if ("PRO" != "PRO") {
                formatLog.invoke()
            }

            val windowManager = config.context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val metrics = DisplayMetrics()
            windowManager.defaultDisplay.getRealMetrics(metrics)
            config.screenResolution = Point(metrics.widthPixels, metrics.heightPixels)
            val screenLog = LogDebugAction("b", "Screen resolution: ${config.screenResolution}")
            if ("PRO" != "PRO") {
                screenLog.invoke()
            }

            // The camera resolution is looked up in landscape orientation
            val screenResolutionForCamera = Point()
            screenResolutionForCamera.x = config.screenResolution!!.x
            screenResolutionForCamera.y = config.screenResolution!!.y
            // Preview sizes are listed landscape, so the wider side goes in x: a 1080x1920 screen
            // becomes 1920x1080.
            if (config.screenResolution!!.x < config.screenResolution!!.y) {
                screenResolutionForCamera.x = config.screenResolution!!.y
                screenResolutionForCamera.y = config.screenResolution!!.x
            }

            // Some devices expose only the singular key, so it is used when the plural one is
            // missing.
            var previewSizeValueString = cameraParameters.get("preview-size-values")
            if (previewSizeValueString == null) {
                previewSizeValueString = cameraParameters.get("preview-size-value")
            }

            var cameraResolution: Point? = null
            if (previewSizeValueString != null) {
                val sizesLog = LogDebugAction("b", "preview-size-values parameter: $previewSizeValueString")
                if ("PRO" != "PRO") {
                    sizesLog.invoke()
                }

                // Pick the supported preview size closest to the screen size
                val previewSizes = LoadingAnimator.COMMA_PATTERN.split(previewSizeValueString)
                var bestX = 0
                var bestY = 0
                var diff = Int.MAX_VALUE
                for (previewSize in previewSizes) {
                    val dimension = previewSize.trim()
                    val dimPosition = dimension.indexOf('x')
                    if (dimPosition < 0) {
                        val badSizeLog = LogWarnAction("b", "Bad preview-size: $dimension")
                        if ("PRO" != "PRO") {
                            badSizeLog.invoke()
                        }
                        continue
                    }
                    var newX = 0
                    var newY = 0
                    try {
                        newX = dimension.substring(0, dimPosition).toInt()
                        newY = dimension.substring(dimPosition + 1).toInt()
                    } catch (e: NumberFormatException) {
                        val badSizeLog = LogWarnAction("b", "Bad preview-size: $dimension")
                        if ("PRO" != "PRO") {
                            badSizeLog.invoke()
                        }
                        continue
                    }
                    // Distance is the sum of the width and height gaps. For a target of 1920x1080,
                    // 1280x720 scores 640 + 360 = 1000 and 1920x1080 scores 0, which ends the loop
                    // at once. Because the comparison is strict, the first of any tied sizes wins.
                    val newDiff = abs(newX - screenResolutionForCamera.x) + abs(newY - screenResolutionForCamera.y)
                    if (newDiff == 0) {
                        bestX = newX
                        bestY = newY
                        break
                    }
                    if (newDiff < diff) {
                        diff = newDiff
                        bestX = newX
                        bestY = newY
                    }
                }
                // If every entry was malformed, best stays 0x0 and the screen-based fallback is
                // used.
                if (bestX > 0 && bestY > 0) {
                    cameraResolution = Point(bestX, bestY)
                }
            }

            // Shifting right then left by 3 clears the low three bits: 2340 becomes 2336, while
            // 1080 stays 1080.
            if (cameraResolution == null) {
                // Fall back to the screen size rounded down to a multiple of 8
                cameraResolution = Point(
                    screenResolutionForCamera.x shr 3 shl 3,
                    screenResolutionForCamera.y shr 3 shl 3
                )
            }
            config.cameraResolution = cameraResolution
            val cameraLog = LogDebugAction("b", "Camera resolution: ${config.cameraResolution}")
            if ("PRO" != "PRO") {
                cameraLog.invoke()
            }

            // A manual size overrides the centred square, clamped to the screen and centred. On
            // 1080x1920, 800x3000 becomes 800x1920 at left 140 and top 0.
            var width = requestedWidth
            if (width > 0) {
                var height = requestedHeight
                if (height > 0) {
                    synchronized(this) {
                        if (initialized) {
                            val screenResolution: Point = configManager.screenResolution!!
                            val screenWidth: Int = screenResolution.x
                            if (width > screenWidth) { width = screenWidth }
                            val screenHeight: Int = screenResolution.y
                            if (height > screenHeight) { height = screenHeight }
                            val leftOffset = (screenWidth - width) / 2
                            val topOffset = (screenHeight - height) / 2
                            framingRect = Rect(
                                leftOffset,
                                topOffset,
                                width + leftOffset,
                                height + topOffset
                            )

                            Log.d("c", "Calculated manual framing rect: " + framingRect)
                            framingRectInPreview = null
                        } else {
                            // Remember so it can be applied once the camera is initialized
                            requestedWidth = width
                            requestedHeight = height
                        }
                    }
                    // Clearing the request makes the manual size apply only once.
                    requestedWidth = 0
                    requestedHeight = 0
                }
            }
        }

        val realCamera: Camera = localCamera.camera!!
        val parameters: Camera.Parameters? = realCamera.parameters
        // Snapshot of the parameters before configuration, so they can be restored if the camera
        // rejects the configured values.
        if (parameters != null) initialCameraParameters = parameters.flatten() // Save

        // On a RuntimeException the snapshot is restored and configuration is retried once. A
        // second failure is only logged, and the camera is still returned.
        try {
            configManager.applyParameters(realCamera)
        } catch (re: RuntimeException) {
            Log.w("c", "Camera rejected parameters. Setting only minimal safe-mode parameters")
            Log.i("c", "Resetting to saved camera params: $initialCameraParameters")
            // Reset:
            if (initialCameraParameters != null) {
                val resetParameters = realCamera.parameters
                resetParameters.unflatten(initialCameraParameters)
                try {
                    realCamera.setParameters(resetParameters)
                    configManager.applyParameters(realCamera)
                } catch (re2: RuntimeException) {
                    Log.w("c", "Camera rejected even safe-mode parameters! No configuration")
                }
            }
        }

        return realCamera
    }


    /**
     * Stops the camera's preview, if it is running.
     */
    @Synchronized
    fun stopPreview() {
        val theCamera = openCamera
        // Acts only while a camera is open and the previewing flag is set, so a repeated call is a
        // no-op.
        if (theCamera != null && previewing) {
            theCamera.camera.stopPreview()
            previewing = false
        }
    }

    /**
     * Releases the camera; the framing rects are computed again for the next camera.
     */
    @Synchronized
    fun closeDriver() {
        // Nulling the rects makes the next camera recompute them from scratch. configManager's
        // resolutions are kept.
        openCamera?.camera?.release()
        openCamera = null
        framingRect = null
        framingRectInPreview = null
    }

    /**
     * Registers a one-shot callback, so the caller must request again for every frame; it does
     * nothing unless a preview is running.
     */
    @Synchronized
    fun requestPreviewFrame(handler: Handler?, message: Int) {
        val theCamera = openCamera
        if (theCamera != null && previewing) {
            val callback = this.previewCallback
            callback.handler = handler
            callback.message = message
            theCamera.camera!!.setOneShotPreviewCallback(previewCallback)
        }
    }

    /**
     * Calculates framing rect in preview with applied rotation.
     */
    fun calculateFramingRectInPreview() {
        // Returns without changes when no screen rect exists yet or either resolution is unknown,
        // leaving framingRectInPreview as it was.
        val frame: Rect = frameRect ?: return

        val rawFrameRectOnPreview: Rect = Rect(frame)
        val czCam: Point? = configManager.cameraResolution
        val czScr: Point? = configManager.screenResolution

        if (czCam == null || czScr == null) {
            return
        }

        val scrW: Int = czScr.x
        val scrH: Int = czScr.y

        // Example for a 1080x1920 portrait screen with a 1920x1080 camera and scale 1.2: actual
        // size is 1296x2304, and the offsets are 108 and 192.
        val actualW = (scrW * previewScaleX).toInt()
        val actualH = (scrH * previewScaleY).toInt()

        // ❶ 计算预览坐标系中的偏移量
        val offAddX = (actualW - scrW) / 2
        val offAddY = (actualH - scrH) / 2

        // ❷ Offset adjust：Offset relative position in preview
        rawFrameRectOnPreview.left += offAddX
        rawFrameRectOnPreview.right += offAddX
        rawFrameRectOnPreview.top += offAddY
        rawFrameRectOnPreview.bottom += offAddY

        // ❸ 根据屏幕显示方向决定如何转换（竖屏 / 横屏）
        if (scrW < scrH) {
            // 竖屏（portrait）：屏幕坐标系中 y 轴对应相机坐标系中 x 轴（要旋转90°）
            rawFrameRectOnPreview.left   = rawFrameRectOnPreview.left * czCam.y / actualW
            rawFrameRectOnPreview.right  = rawFrameRectOnPreview.right * czCam.y / actualW
            rawFrameRectOnPreview.top    = rawFrameRectOnPreview.top * czCam.x / actualH
            rawFrameRectOnPreview.bottom = rawFrameRectOnPreview.bottom * czCam.x / actualH
        } else {
            // 横屏（landscape）：一般屏幕坐标系与相机一致
            rawFrameRectOnPreview.left   = rawFrameRectOnPreview.left * czCam.x / actualW
            rawFrameRectOnPreview.right  = rawFrameRectOnPreview.right * czCam.x / actualW
            rawFrameRectOnPreview.top    = rawFrameRectOnPreview.top * czCam.y / actualH
            rawFrameRectOnPreview.bottom = rawFrameRectOnPreview.bottom * czCam.y / actualH
        }

        // The result replaces any earlier preview rect, and it is only recomputed when this method
        // is called again.
        this.framingRectInPreview = rawFrameRectOnPreview
    }
}
