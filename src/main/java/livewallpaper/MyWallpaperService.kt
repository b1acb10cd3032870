/*
 * Runs a live wallpaper that plays a list of pre-loaded frames, shown with a color tint and an
 * optional one-shot "eye protection" fade. The companion object keeps the settings shared by every
 * engine and reloads them from Hawk storage in settingChange; some of its setters write straight
 * back to Hawk. Each engine reads those settings when it is built, starts loading resources
 * through ManagerResource, and runs a coroutine loop that locks the surface and advances the frame
 * index. That loop then draws a frame, a loading message or a plain background, posts the canvas
 * and sleeps to hold about 30 fps. Visibility and touch callbacks reset or gate the frame index
 * that the loop reads.
 */
package livewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.service.wallpaper.WallpaperService
import android.text.TextPaint
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.SurfaceHolder
import android.view.WindowManager

import com.orhanobut.hawk.Hawk

import kotlin.math.roundToInt

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import lib.mylibutils.MyLog

import livewallpaper.ease.Ease
import livewallpaper.ease.EasingInterpolator
import livewallpaper.open.fx.UtilCalculatorAnimation
import livewallpaper.wallpaper.WallpaperPlayType
import livewallpaper.wallpaper.WallpaperScaleType
import livewallpaper.wallpaper.WallpaperTouchPlayType

import qaz.sillysmiles.livewallpapers.R

class MyWallpaperService : WallpaperService() {
    companion object {
        /**
         * Amount added to the frame index on each advancing frame, so SLOW shows each bitmap for
         * about two frames and FAST skips every other bitmap.
         */
        val SPEED_SLOW = 0.5f
        val SPEED_NORMAL = 1f
        val SPEED_FAST = 2f

        /**
         * Vertical anchors that drawFrame reads from position; every anchor centers the bitmap
         * horizontally.
         */
        val P_TOP = 1
        val P_CENTER = 2
        val P_BOTTOM = 3

        /**
         * Hawk keys for the tint channels and auto-color flag; settingChange reads them back with
         * 127 and false as defaults.
         */
        val keySaveRColor = "RColor"
        val keySaveGColor = "GColor"
        val keySaveBColor = "BColor"
        val keySaveAColor = "AColor"
        val keySaveAutoColor = "AutoColor"
        val keySaveWallpaperTouchPlayType = "WallpaperTouchPlayType"


        /**
         * Hawk keys for the eye-protection settings, written by the property setters below and
         * read in settingChange.
         */
        const val keySaveLifeTimeEyeProtection = "LifeTimeEyeProtection"
        const val keySaveEaseEyeProtection = "EaseEyeProtection"
        const val keySaveMaskEyeProtection = "MaskEyeProtection"
        const val keySaveStateActiveEyeProtection = "StateActiveEyeProtection"


        //system
        var scaleX = 1f
        /**
         * Both scale factors are 1 or -1, derived from the flip flags in settingChange and passed
         * to Matrix.postScale in drawFrame.
         */
        var scaleY = 1f
        /**
         * REVERSE play flips the sign of this shared value in place, and START or RESTART make it
         * positive again, so it can be negative while a wallpaper is running.
         */
        var speed = SPEED_NORMAL

        //color
        var rColor = 127
        var gColor = 127
        var bColor = 127
        /**
         * Alpha of the full-screen OVERLAY tint; while auto color is on, drawFrame forces it to
         * 127 on every frame.
         */
        var aColor = 127
        /**
         * The setter persists each assignment, so the assignment in settingChange writes the
         * loaded value back under the same key.
         */
        var isAutoColor = false
            set(value) {
                field = value
                Hawk.put(keySaveAutoColor, field)
            }
        var position = P_CENTER
        /**
         * With AUTO_PLAY the draw loop sets isTouchToPlay on every frame; any other value leaves
         * playback to touch events.
         */
        var wallpaperTouchPlayType: WallpaperTouchPlayType = WallpaperTouchPlayType.AUTO_PLAY
            set(value) {
                field = value
                Hawk.put(keySaveWallpaperTouchPlayType, field)
            }

        /**
         * An empty path means the engine starts no resource load at construction time.
         */
        var filePath = ""
        /**
         * Scale and play types are held as enum toString() values, and the draw loop compares
         * playType against those strings.
         */
        var scaleType = WallpaperScaleType.CENTER_CROP.toString()
        var playType = WallpaperPlayType.START.toString()
        var urlThumb = ""

        var isFlipHorizontal = false

        var isFlipVertical = false


        //OpenFx
        var isActiveEyeProtection: Boolean = false
            set(value) {
                field = value
                Hawk.put(keySaveStateActiveEyeProtection, field)
            }

        /**
         * Treated as a duration and divided by fps in updateOpenFx, so the default 500 gives 500 /
         * 30 = 16 as the last frame number of the fade.
         */
        var lifeTimeEyeProtection = 500
            set(value) {
                field = value
                Hawk.put(keySaveLifeTimeEyeProtection, field)
            }
        var easeEyeProtection: Ease = Ease.LINEAR
            set(value) {
                field = value
                Hawk.put(keySaveEaseEyeProtection, field)
            }
        /**
         * A drawable resource id for the mask shape used by the eye-protection effect.
         */
        var maskIdEyeProtection = R.drawable.mask_1
            set(value) {
                field = value
                Hawk.put(keySaveMaskEyeProtection, field)
            }

        /**
         * Pulls every setting from Hawk, using the same defaults as the field initializers, so a
         * missing key leaves the starting value in place. It must run after Hawk is built, which
         * the engine's init block ensures.
         */
        fun settingChange() {
            position = Hawk.get("Position", P_CENTER)
            isFlipHorizontal = Hawk.get("isFlipHorizontal", false)
            isFlipVertical = Hawk.get("isFlipVertical", false)
            speed = Hawk.get("speed", SPEED_NORMAL)
            // A flip becomes a mirror factor, for example isFlipHorizontal = true gives scaleX =
            // -1, which drawFrame applies around the bitmap's center.
            scaleX = if (isFlipHorizontal) -1f else 1f
            scaleY = if (isFlipVertical) -1f else 1f

            //color
            rColor = Hawk.get(keySaveRColor, 127)
            gColor = Hawk.get(keySaveGColor, 127)
            bColor = Hawk.get(keySaveBColor, 127)
            aColor = Hawk.get(keySaveAColor, 127)
            isAutoColor = Hawk.get(keySaveAutoColor, false)

            filePath = Hawk.get(ManagerResource.SAVE_FILE_PATH_RESOURCE, "")
            scaleType = Hawk.get(ManagerResource.SAVE_SCALE_TYPE, WallpaperScaleType.CENTER_CROP.toString())
            playType = Hawk.get(ManagerResource.SAVE_PLAY_TYPE, WallpaperPlayType.START.toString())
            urlThumb = Hawk.get(ManagerResource.SAVE_URL_THUMB, "")
            wallpaperTouchPlayType =
                Hawk.get(keySaveWallpaperTouchPlayType, WallpaperTouchPlayType.AUTO_PLAY)


            //OpenFx
            isActiveEyeProtection = Hawk.get(keySaveStateActiveEyeProtection, false)
            lifeTimeEyeProtection = Hawk.get(keySaveLifeTimeEyeProtection, 500)
            easeEyeProtection = Hawk.get(keySaveEaseEyeProtection, Ease.LINEAR)
            maskIdEyeProtection = Hawk.get(keySaveMaskEyeProtection, R.drawable.mask_1)

        }
    }


    /**
     * Each request gets a fresh engine, but all engines read and change the same companion state,
     * such as speed and the tint channels.
     */
    override fun onCreateEngine(): Engine {
        return MyWallpaperEngine()
    }


    /**
     * Which tint channel auto color is stepping; the states advance RED, GREEN, BLUE and back to
     * RED.
     */
    enum class AutoColorState {
        RED,
        GREEN,
        BLUE
    }

    /**
     * One wallpaper instance: owns the drawing coroutine and the per-instance playback state that
     * the loop, visibility and touch callbacks share.
     */
    inner class MyWallpaperEngine : Engine() {

        val tag: String = "MyWallpaperEngine"


        /**
         * Shared by the loading text, background clear, fade rect and frame drawing, so each of
         * those paths sets its own color, alpha and xfermode before drawing.
         */
        val paint = TextPaint()

        private var backgroundColor = Color.BLACK
        /**
         * Alpha of the black fade drawn over the last frame after START playback ends; it goes
         * back to 0 whenever an in-range frame is drawn.
         */
        var alphaForStartEnd = 0
        /**
         * Fractional play position; indexRoundToInt is its rounded value and is the one used to
         * pick bitmaps.
         */
        var index = 0f
        var indexRoundToInt = 0
        var isTouchToPlay = false
        var liveWallpaperIsVisible = false
        var widthWallpaper = 0

        var fps = 30f
        /**
         * 1000 / 30 = 33.33, truncated to a 33 ms target per frame.
         */
        var timeDelay: Long = (1000 / fps).toLong()
        var matrix = Matrix()
        /**
         * Fade step per frame, so 255 is reached on the ninth frame past the end (9 × 30 = 270,
         * capped to 255).
         */
        val speedAlpha = 30 // Tốc độ thay đổi alpha


        var autoColorState = AutoColorState.RED
        /**
         * Channel step per frame; its sign flips after each full RED-GREEN-BLUE pass so the next
         * pass goes the other way.
         */
        var speedColor = 2


        private var drawJob: Job? = null
        /**
         * The scope is tied to Main, but startDrawing launches the loop on Dispatchers.Default, so
         * drawing runs off the main thread.
         */
        private val coroutineScope = CoroutineScope(Dispatchers.Main)


        /**
         * Settings are read once here, so a change saved after this point reaches this engine only
         * on another settingChange call.
         */
        init {
            paint.setTextSize(50f)
            paint.setAntiAlias(true)
            paint.color = Color.WHITE

            // settingChange reads from Hawk, so storage must be built first; the check avoids
            // building it a second time when another component already did.
            if (!Hawk.isBuilt()) {
                Hawk.init(this@MyWallpaperService.baseContext).build()
            }

            settingChange()

            // Loading proceeds on its own; the draw loop shows the percent until ManagerResource
            // reports completion.
            if (filePath.isNotEmpty()) {
                ManagerResource.loadResourceFromFile(
                    this@MyWallpaperService,
                    pathFile = filePath,
                    scaleType = scaleType,
                    playType = playType,
                    urlImageThumb = urlThumb,
                    onPercent = {},
                    onFinish = {},
                    onFail = {
                    },
                )
            }

            // The mask is loaded only when eye protection is on, and drawOpenFx draws nothing
            // until bitmapShape exists.
            if (isActiveEyeProtection) {
                ManagerResource.loadBitmapMask(this@MyWallpaperService, {}, {})
            }
            MyLog.d(tag, "init fps = ${timeDelay}")
        }


        var isEngineOnDestroy = false
        /**
         * Replaces drawJob with a new loop; callers must stop any running loop first, since an
         * earlier job would keep running.
         */
        private fun startDrawing() {

            drawJob = coroutineScope.launch(Dispatchers.Default) {
                // Each pass draws exactly one frame, and cancellation from stopDrawing or
                // onDestroy ends the loop at the delay or the next isActive check.
                while (isActive) {
                    val startTime = System.currentTimeMillis()

                    var canvas: Canvas? = null
                    try {
                        // With no canvas there is nothing to post, so the iteration ends at once.
                        canvas = surfaceHolder.lockCanvas()
                        if (canvas == null) {
                            continue
                        }

                        when {
                            // Priority order: hidden wallpaper clears, unloaded resources show
                            // progress, and only then is a frame played.
                            !liveWallpaperIsVisible -> {
                                clearBg(canvas)
                            }

                            ManagerResource.listBitmap == null || ManagerResource.listBitmap?.size == 0 || !ManagerResource.isLoadResourceCompleted -> {
                                clearBg(canvas)
                                paint.setColor(Color.YELLOW)
                                val s =
                                    "Loading wallpaper... ${ManagerResource.percent} %"
                                val rect = AppUtility.getRectOfText(s, paint)
                                canvas.drawText(
                                    s,
                                    (canvas.width / 2f) - (rect.width() / 2),
                                    (canvas.height / 2f) - rect.height() / 2,
                                    paint
                                )
                            }


                            else -> {
                                // Only AUTO_PLAY forces playing here; for other types the flag
                                // keeps whatever the touch handler last set.
                                when (wallpaperTouchPlayType) {
                                    WallpaperTouchPlayType.AUTO_PLAY -> isTouchToPlay = true
                                    else -> {

                                    }
                                }

                                // The index moves only while playing, so in touch mode, lifting
                                // the finger freezes the current frame.
                                if (isTouchToPlay) {
                                    index += speed
                                    indexRoundToInt = index.roundToInt()
                                    // Example for RESTART with 10 bitmaps and speed 1: index 9
                                    // becomes 10, the rounded 10 is >= 10, and playback wraps to
                                    // 0. START keeps counting past the end, which the out-of-range
                                    // branch below handles.
                                    when (playType) {
                                        WallpaperPlayType.START.toString() -> {
                                            if (speed < 0f) {
                                                speed *= -1
                                            }
                                        }

                                        WallpaperPlayType.RESTART.toString() -> {
                                            if (speed < 0f) {
                                                speed *= -1
                                            }
                                            if (indexRoundToInt >= ManagerResource.listBitmap!!.size) {
                                                index = 0f
                                                indexRoundToInt = index.roundToInt()
                                            }
                                        }

                                        WallpaperPlayType.REVERSE.toString() -> {
                                            // REVERSE bounces: with 10 bitmaps and speed 1, index
                                            // 9 becomes 10, speed becomes -1 and index steps back
                                            // to 9; at the low end, 0 becomes -1 and steps forward
                                            // to 0 again.
                                            if (indexRoundToInt >= ManagerResource.listBitmap!!.size) {
                                                speed *= -1
                                                index += speed
                                                indexRoundToInt = index.roundToInt()
                                            } else if (indexRoundToInt < 0) {
                                                speed *= -1
                                                index += speed
                                                indexRoundToInt = index.roundToInt()
                                            }
                                        }
                                    }
                                }





                                // Only START can normally get here past its end; it keeps showing
                                // the last bitmap under a black rect whose alpha grows by
                                // speedAlpha each frame.
                                if (indexRoundToInt >= ManagerResource.listBitmap!!.size || indexRoundToInt < 0) {
                                    when (playType) {
                                        WallpaperPlayType.START.toString() -> {
                                            indexRoundToInt = ManagerResource.listBitmap!!.size - 1
                                            drawFrame(canvas)
                                            alphaForStartEnd += (speedAlpha)
                                            if (alphaForStartEnd >= 255) {
                                                alphaForStartEnd = 255
                                            }
                                            paint.setColor(Color.BLACK)
                                            paint.alpha = alphaForStartEnd
                                            paint.xfermode = null
                                            canvas.drawRect(
                                                0f,
                                                0f,
                                                canvas.width.toFloat(),
                                                canvas.height.toFloat(),
                                                paint
                                            )
                                        }

                                        // RESTART and REVERSE draw nothing here, leaving the
                                        // locked canvas as it was.
                                        WallpaperPlayType.RESTART.toString() -> {

                                        }

                                        WallpaperPlayType.REVERSE.toString() -> {

                                        }
                                    }

                                } else {

                                    drawFrame(canvas)
                                    alphaForStartEnd = 0
                                }


                            }
                        }

                        // Giải phóng Canvas
                        surfaceHolder.unlockCanvasAndPost(canvas)
                        // Nulling the canvas after posting keeps the catch block from posting it a
                        // second time.
                        canvas = null

                        val stopTime = System.currentTimeMillis()
                        // The frame's own time is subtracted from the target, for example 33 - 10
                        // ms of work gives a 23 ms delay; frames slower than 33 ms go straight on
                        // to the next.
                        val sleepTime = timeDelay - (stopTime - startTime)
                        if (sleepTime > 0) {

                            delay(sleepTime)
                        }
                        MyLog.d("sleepTime", "sleepTime = $sleepTime")
                    } catch (e: Exception) {
                        // Any drawing error is logged and the loop goes on with the next frame.
                        e.printStackTrace()
                        // A frame that failed after the lock still posts its canvas, so the next
                        // lockCanvas finds the surface free.
                        canvas?.let { surfaceHolder.unlockCanvasAndPost(it) }
                    }
                }
            }

        }


        /**
         * Requires indexRoundToInt to be within listBitmap, which the caller checks. Layers, in
         * order: background, bitmap in SCREEN mode, optional eye-protection layer, then a
         * full-screen tint in OVERLAY mode.
         */
        fun drawFrame(canvas: Canvas) {
            clearBg(canvas)
            val bitmap = ManagerResource.listBitmap!![indexRoundToInt]

            var x = 0f
            var y = 0f

            // Example: a 1080-wide canvas and a 720-wide bitmap give x = 540 - 360 = 180 for every
            // anchor. An unknown position leaves the bitmap at 0,0.
            when (position) {
                P_TOP -> {
                    x = (canvas.width / 2f) - (bitmap.width / 2)
                    y = 0f
                }

                P_CENTER -> {
                    x = (canvas.width / 2f) - (bitmap.width / 2)
                    y = (canvas.height / 2f) - bitmap.height / 2
                }

                P_BOTTOM -> {
                    x = (canvas.width / 2f) - (bitmap.width / 2)
                    y = canvas.height.toFloat() - bitmap.height
                }
            }
            // Vẽ Bitmap lên Canvas

            matrix.setTranslate(x, y)
            // Scaling by -1 around this pivot mirrors the bitmap in place, because the pivot's x
            // is the canvas center, where the bitmap is centered, and its y is the bitmap's own
            // middle.
            matrix.postScale(scaleX, scaleY, canvas.width / 2f, y + bitmap.height / 2f)

            paint.alpha = 255
            paint.color = Color.WHITE // Màu trắng
            // SCREEN keeps white parts white and lets dark parts show the black background, which
            // the tint below then colors.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SCREEN)
            // Vẽ hình ảnh với xfermode
            canvas.drawBitmap(bitmap, matrix, paint)

//          Màu trắng không thay đổi
//          Màu đen trở thành màu bạn muốn
//          Map đen trắng
//          Khi đen bằng 0 sẽ bằng màu bạn muốn
//          khi trắng bằng 1 thì giữ nguyên màu ảnh gốc

            if (isActiveEyeProtection) {
                // Drawn before the tint, so the tint also colors the eye-protection layer.
                drawOpenFx(canvas)
            }

            // Vẽ màu với độ trong suốt và xfermode OVERLAY
            paint.color = Color.argb(aColor, rColor, gColor, bColor)
            paint.alpha = aColor

            // Auto color overrides the stored channels and alpha with new values each frame; these
            // changes are not written to Hawk.
            if (isAutoColor) {
                aColor = 127
                // Example with speedColor 2 and rColor 127: red takes 64 frames to reach 127 + 128
                // = 255, then green starts; after blue hits a bound, the step becomes -2 and the
                // next pass runs the channels down toward 0.
                when (autoColorState) {
                    AutoColorState.RED -> {
                        rColor += speedColor
                        if (rColor >= 255) {
                            rColor = 255
                            autoColorState = AutoColorState.GREEN
                        }
                        if (rColor <= 0) {
                            rColor = 0
                            autoColorState = AutoColorState.GREEN
                        }
                    }

                    AutoColorState.GREEN -> {
                        gColor += speedColor
                        if (gColor >= 255) {
                            gColor = 255
                            autoColorState = AutoColorState.BLUE
                        }
                        if (gColor <= 0) {
                            gColor = 0
                            autoColorState = AutoColorState.BLUE
                        }
                    }

                    AutoColorState.BLUE -> {
                        bColor += speedColor
                        if (bColor >= 255) {
                            bColor = 255
                            autoColorState = AutoColorState.RED
                            speedColor *= -1
                        }
                        if (bColor <= 0) {
                            bColor = 0
                            autoColorState = AutoColorState.RED
                            speedColor *= -1
                        }

                    }
                }
                paint.color = Color.argb(aColor, rColor, gColor, bColor)
                paint.alpha = aColor

            }

            // OVERLAY blends the tint into what is already drawn instead of covering it.
            paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.OVERLAY)
            // Vẽ màu
            canvas.drawRect(
                0f,
                0f,
                canvas.width.toFloat(),
                canvas.height.toFloat(),
                paint
            )


        }


        /**
         * Set false once the fade has run its frames; onVisibilityChanged sets it back so the fade
         * plays again each time the wallpaper is shown.
         */
        private var isDrawOpenFx = true
        private var indexFrameOpenFx = 0 // Khung mô phỏng

        private var bitmapOpenFx: Bitmap? = null
        private var canvasOpenFx: Canvas? = null
        private var paintOpenFx: Paint? = null

        private var matrixOpenFx = Matrix()
        /**
         * Draws the fade into its own bitmap and then composites that onto the frame, so the XOR
         * mask cuts only the black layer and not the wallpaper under it.
         */
        private fun drawOpenFx(canvas: Canvas) {
            if (isDrawOpenFx == false) return
            if (ManagerResource.isLoadBitmapShapeDone == false || ManagerResource.bitmapShape == null) return

            // Created once at the canvas size of the first call and reused on later frames.
            if (bitmapOpenFx == null || canvasOpenFx == null || paintOpenFx == null) {
                bitmapOpenFx =
                    Bitmap.createBitmap(
                        canvas.width,
                        canvas.height,
                        Bitmap.Config.ARGB_8888
                    ) // Khởi tạo bitmapOpenFx
                canvasOpenFx = Canvas(bitmapOpenFx!!) // Canvas từ bitmap
                paintOpenFx = Paint()
                paintOpenFx!!.isAntiAlias = true // Cải thiện chất lượng vẽ
            }

            // Each frame begins from a fully transparent layer, so earlier fade frames do not
            // build up.
            canvasOpenFx?.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)


            // Vẽ màu lên bitmapOpenFx
            updateOpenFx() // Cập nhật màu
            // Clears the XOR mode left by updateOpenFx so the layer composites normally.
            paintOpenFx?.xfermode = null

            // Vẽ bitmapOpenFx lên canvas chính
            canvas.drawBitmap(bitmapOpenFx!!, 0f, 0f, paintOpenFx!!)


        }

        /**
         * Draws one fade step for frame indexFrameOpenFx. Example with the defaults: 500 / 30 =
         * 16, so frames 0 through 16 are drawn and frame 17 turns the effect off.
         */
        private fun updateOpenFx() {
            // Cập nhật màu
            val frameKeyFrameTotal =
                (lifeTimeEyeProtection / fps).toInt() // Số khung hình cho chuyển màu

            if (indexFrameOpenFx > frameKeyFrameTotal) {
                isDrawOpenFx = false
                return
            }

            // The path runs from (255, -width) to (0, width); the sampled point's x is used as the
            // black alpha and its y as the mask's horizontal offset.
            val path = Path()
            path.moveTo(255f, -canvasOpenFx!!.width.toFloat())
            path.lineTo(0f, canvasOpenFx!!.width.toFloat())

            val interpolator = EasingInterpolator(easeEyeProtection)
            var value = UtilCalculatorAnimation.getValue(
                indexFrameOpenFx,
                0,
                frameKeyFrameTotal,
                path,
                interpolator
            )


            val a = value.x
            val transitionX = value.y

            // Keeps the mask centered vertically on the layer.
            val y = canvasOpenFx!!.height / 2 - ManagerResource.bitmapShape!!.height / 2f

            matrixOpenFx.setTranslate(transitionX, y)


            // Vẽ màu đen
            paintOpenFx?.color = Color.BLACK
            paintOpenFx?.alpha = a.toInt()
            paintOpenFx?.xfermode = null
            canvasOpenFx?.drawRect(
                0f,
                0f,
                canvasOpenFx!!.width.toFloat(),
                canvasOpenFx!!.height.toFloat(),
                paintOpenFx!!
            )

            // Vẽ hình ảnh với xfermode
            paintOpenFx?.xfermode = PorterDuffXfermode(PorterDuff.Mode.XOR)
            // XOR leaves the area clear where the mask and the black rect are both opaque, so the
            // mask shape shows through as a hole.
            canvasOpenFx?.drawBitmap(ManagerResource.bitmapShape!!, matrixOpenFx, paintOpenFx!!)

            indexFrameOpenFx++

        }

        /**
         * Also resets alpha and xfermode, which earlier draws on the shared paint may have left at
         * a fade alpha or a blend mode.
         */
        fun clearBg(canvas: Canvas) {
            paint.alpha = 255
            paint.xfermode = null
            paint.color = backgroundColor
            canvas.drawRect(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat(), paint)
        }

        /**
         * Only cancels; the scope stays usable, so startDrawing can launch again later.
         */
        private fun stopDrawing() {
            drawJob?.cancel()
        }


        /**
         * Reads the default display's pixel size into widthWallpaper and heightWallpaper.
         */
        private fun getScreenSize() {
            val windowManager =
                getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            widthWallpaper = displayMetrics.widthPixels
            heightWallpaper = displayMetrics.heightPixels
        }

        var heightWallpaper = 0

        /**
         * Starts the loop before any surface exists; until one is ready, lockCanvas gives no
         * canvas and iterations are skipped.
         */
        override fun onCreate(surfaceHolder: SurfaceHolder) {
            /*
            Gọi đầu tiên khi liveWallpaper bắt đầu được tạo
            */
            super.onCreate(surfaceHolder)
            getScreenSize()

            //start việc vẽ
            this.isEngineOnDestroy = false
            this.startDrawing()
            MyLog.d(tag, "1 onCreate, drawJob = $drawJob")
        }

        override fun onSurfaceCreated(holder: SurfaceHolder) {
            /*
            Gọi thứ 2: MÀN HÌNH ĐƯỢC TẠO
            */
            super.onSurfaceCreated(holder)
            // A surface that comes back after onSurfaceDestroyed stopped the loop starts it again;
            // the first surface finds the loop from onCreate still running.
            if (drawJob?.isActive != true) {
                // A surface that comes back after onSurfaceDestroyed finds drawJob cancelled and
                // starts a new loop here.
                this.isEngineOnDestroy = false
                this.startDrawing()
            }

            MyLog.d(tag, "2 onSurfaceCreated")
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder) {
            /*
            Mà hình không còn khả năng vẽ nữa (dừng vẽ)
            */
            super.onSurfaceDestroyed(holder)
            MyLog.d(tag, "5 onSurfaceDestroyed, drawJob = $drawJob")
            // Stops the loop, since the canvas can no longer be locked once this returns.
            this.isEngineOnDestroy = true
            this.stopDrawing()
        }

        override fun onSurfaceChanged(
            holder: SurfaceHolder,
            format: Int,
            width: Int,
            height: Int,
        ) {
            /*
            Gọi thứ 3: MÀN HÌNH THAY ĐỔI, tức là kích thước màn hình hoặc khi hình nền thay đổi
            */
            super.onSurfaceChanged(holder, format, width, height)
            MyLog.d(tag, "3 onSurfaceChanged")
        }


        /**
         * Offsets are only logged; drawFrame does not use them.
         */
        override fun onOffsetsChanged(
            xOffset: Float,
            yOffset: Float,
            xOffsetStep: Float,
            yOffsetStep: Float,
            xPixelOffset: Int,
            yPixelOffset: Int,
        ) {
            super.onOffsetsChanged(
                xOffset,
                yOffset,
                xOffsetStep,
                yOffsetStep,
                xPixelOffset,
                yPixelOffset
            )
            MyLog.d(tag, "onOffsetsChanged")
        }

        override fun onDesiredSizeChanged(desiredWidth: Int, desiredHeight: Int) {
            super.onDesiredSizeChanged(desiredWidth, desiredHeight)
            MyLog.d(tag, "onDesiredSizeChanged")
        }

        override fun onSurfaceRedrawNeeded(holder: SurfaceHolder) {
            super.onSurfaceRedrawNeeded(holder)
            MyLog.d(tag, "4 onSurfaceRedrawNeeded")
        }

        override fun onWallpaperFlagsChanged(which: Int) {
            super.onWallpaperFlagsChanged(which)
            MyLog.d(tag, "onWallpaperFlagsChanged")
        }

        override fun setOffsetNotificationsEnabled(enabled: Boolean) {
            super.setOffsetNotificationsEnabled(enabled)
            MyLog.d(tag, "setOffsetNotificationsEnabled")
        }

        /**
         * Becoming visible restarts playback from the first bitmap and replays the eye-protection
         * fade. indexRoundToInt keeps its old value until the loop next advances.
         */
        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            liveWallpaperIsVisible = visible
            if (liveWallpaperIsVisible) {
                index = 0f
                indexFrameOpenFx = 0
                isDrawOpenFx = true
            }

        }

        /**
         * Cancelling the scope as well means no later startDrawing call on this engine can launch
         * again.
         */
        override fun onDestroy() {
            super.onDestroy()
            MyLog.d(tag, "6 onDestroy, drawJob = $drawJob")
            this.stopDrawing()
            coroutineScope.cancel()
        }

        /**
         * Drives isTouchToPlay for touch play types: down or move plays, up pauses. Under
         * AUTO_PLAY the loop sets it back to true on the next frame.
         */
        override fun onTouchEvent(event: MotionEvent?) {
            super.onTouchEvent(event)

            if (event?.action == MotionEvent.ACTION_DOWN) {
                if (ManagerResource.listBitmap != null && ManagerResource.listBitmap?.size != 0 && ManagerResource.isLoadResourceCompleted) {
                    // A tap on or after the last bitmap rewinds to the start, so START playback
                    // can be replayed by touching.
                    if (indexRoundToInt >= ManagerResource.listBitmap!!.size - 1) {
                        index = 0f
                    }
                }
                isTouchToPlay = true
            }
            if (event?.action == MotionEvent.ACTION_MOVE) {
                isTouchToPlay = true
            }
            if (event?.action == MotionEvent.ACTION_UP) {
                isTouchToPlay = false
            }
        }

        /**
         * Each channel is drawn uniformly from 0 to 255 inclusive.
         */
        private fun getRandomColor() =
            Color.rgb((0..255).random(), (0..255).random(), (0..255).random())
    }


}
