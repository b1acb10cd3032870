/*
 * Loads a video's frames into memory as screen-sized bitmaps, and a scaled mask bitmap, keeping
 * both in fields of this singleton for other code to read. loadResourceFromFile checks a RAM
 * budget and extracts frames on a coroutine. It then saves the chosen settings with Hawk, notifies
 * MyWallpaperService, and redraws every frame onto a screen-sized canvas through one
 * translate-then-scale matrix. Progress, running and completion flags are plain mutable fields
 * shared with callers. A new load is refused while one is running, or after one has completed
 * until isLoadResourceCompleted is set back to false.
 */
package livewallpaper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Build
import android.util.DisplayMetrics
import android.util.Log
import android.view.WindowManager
import android.view.WindowMetrics

import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk

import java.util.ArrayList
import java.util.concurrent.ExecutionException

import kotlin.math.abs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import livewallpaper.wallpaper.WallpaperScaleType

object ManagerResource {
    const val SAVE_FILE_URL_RESOURCE = "SAVE_FILE_URL_RESOURCE"
    const val SAVE_FILE_PATH_RESOURCE = "SAVE_FILE_PATH_RESOURCE"
    const val SAVE_SCALE_TYPE = "SAVE_SCALE_TYPE"
    const val SAVE_PLAY_TYPE = "SAVE_PLAY_TYPE"
    const val SAVE_URL_THUMB = "SAVE_URL_THUMB"

    /**
     * Output frames at screen size; null until the first load assigns a new list.
     */
    var listBitmap: ArrayList<Bitmap>? = null

    var bitmapShape: Bitmap? = null

    var isLoadBitmapShapeDone = false

    var isLoadResourceCompleted = false

    var isRunningLoadResource = false

    /**
     * Last reported progress from 0 to 100: frame extraction fills 0 to 50 and scaling fills 50 to
     * 100.
     */
    var percent = 0

    /**
     * Recycles each bitmap that is not yet recycled before clearing, so native pixel memory is
     * released rather than only the list references.
     */
    private fun clearListBitmap() {
        listBitmap?.forEach {
            it?.let {bitmap ->
                if (!bitmap.isRecycled) {
                    bitmap.recycle()
                }
            }
        }
        listBitmap?.clear()
    }

    /**
     * Estimates the megabytes held by listBitmap, assuming every frame has the first frame's size
     * at 4 bytes per pixel. Example: 60 frames of 1080x2340 give 606,528,000 bytes, which integer
     * division turns into 578 MB.
     */
    private fun getMemoryOfResource(): Int {
        listBitmap?.let { listBitmap ->
            if (listBitmap.size == 0) {
                return 0
            }
            val widthBitmap = listBitmap[0].width
            val heightBitmap = listBitmap[0].height
            val sizeMemoryOfBitmap = widthBitmap * heightBitmap * 4
            val sizeMemoryOfArrayBitmap = sizeMemoryOfBitmap * listBitmap.size

            return abs(sizeMemoryOfArrayBitmap / 1024 / 1024)
        }

        return 0
    }


    fun loadResourceFromFile(
        context: Context,
        pathFile: String,
        scaleType: String,
        playType: String,
        urlImageThumb: String,
        onPercent: (percent: Int) -> Unit,
        onFinish: () -> Unit,
        onFail: (isRamFull: Boolean) -> Unit
    ) {
        // Returns without calling any callback, so a caller hitting this guard gets no onFinish or
        // onFail.
        if (isRunningLoadResource || isLoadResourceCompleted) {
            return
        }

        isRunningLoadResource = true

        val point = getWHWallpaper(context)
        val wallpaperWidth = point.x
        val wallpaperHeight = point.y

        val videoInfo = VideoUtility.getTotalFrameOfVideo(pathFile)

        // A frame count of zero or less reports a failure with isRamFull false, meaning it is not
        // a memory problem.
        if (videoInfo.totalFrame <= 0) {
            onFail(false)
            isRunningLoadResource = false
            return
        }

        // Counts frames still held from an earlier load, because it runs before listBitmap is
        // replaced below. With 578 MB held, the budget passed on is 200 - 578 = -378.
        val memoryOfResource = getMemoryOfResource()
        val max = 200
        val remainingBudget = max - memoryOfResource
        Log.d("isRamAvailable", "memoryOfManagerResource = $memoryOfResource")
        Log.d("isRamAvailable", "distance = $remainingBudget")

        // A scale type matching neither branch skips the RAM check. No frames are added later, so
        // the load then fails below.
        when {
            scaleType == WallpaperScaleType.FIX_WIDTH.toString() -> {
                Log.d("isRamAvailable", "FIX_WIDTH")
                // Output height when the frame is scaled to the screen width with its aspect ratio
                // kept. Example: a 1920x1080 video on a 1080-wide screen gives 1080 * 1080 / 1920
                // = 607.
                val realH: Int = (wallpaperWidth * videoInfo.height).toFloat().div(videoInfo.width).toInt()

                if (!AppUtility.isRamAvailable(context, wallpaperWidth, realH, videoInfo.totalFrame, remainingBudget)) {

                    Log.d("isRamAvailable", "Không đủ bộ nhớ")

                    onFail(true)
                    isRunningLoadResource = false
                    return
                }
            }
            scaleType == WallpaperScaleType.CENTER_CROP.toString() -> {
                Log.d("isRamAvailable", "CENTER_CROP")

                // Center crop checks the full screen size, since each output frame fills the whole
                // screen.
                if (!AppUtility.isRamAvailable(
                        context,
                        wallpaperWidth,
                        wallpaperHeight,
                        videoInfo.totalFrame,
                        remainingBudget
                    )
                ) {

                    Log.d("isRamAvailable", "Không đủ bộ nhớ")

                    onFail(true)
                    isRunningLoadResource = false
                    return
                }
            }
        }

        Log.d("isRamAvailable", "getAllFrameOfVideo")
        listBitmap = arrayListOf()

        clearListBitmap()
        System.gc()


        // GlobalScope.launch without a dispatcher runs on Dispatchers.Default, so onPercent,
        // onFinish and onFail are called off the main thread.
        GlobalScope.launch {

            // Frame extraction covers the first half of the progress
            val newListBitmap: ArrayList<Bitmap> = VideoUtility.getAllFrameOfVideo(pathFile) {
                percent = (it / 2.toFloat()).toInt()
                onPercent(percent)
            }

            val newListBitmapSize = newListBitmap.size

            // Settings are saved and the service is notified only when frames were extracted. An
            // empty result fails below.
            if (newListBitmapSize != 0) {

                Hawk.put(
                    SAVE_FILE_PATH_RESOURCE,
                    pathFile

                )

                Hawk.put(
                    SAVE_SCALE_TYPE,
                    scaleType
                )

                Hawk.put(
                    SAVE_PLAY_TYPE,
                    playType
                )

                Hawk.put(
                    SAVE_URL_THUMB,
                    urlImageThumb
                )

                MyWallpaperService.settingChange()

                val paint = Paint()
                paint.isAntiAlias = true
                // One matrix built from the first frame is reused for every frame, so all frames
                // are treated as having the first frame's size.
                val matrix = Matrix()
                val bm = newListBitmap[0]


                when {
                    scaleType == WallpaperScaleType.FIX_WIDTH.toString() -> {
                        val width = wallpaperWidth
                        val height: Int = (width * bm.height).toFloat().div(bm.width).toInt()

                        // The translate centers the source on the target, then postScale about the
                        // target center resizes it without moving that center. Example: a
                        // 1920x1080 frame with target 1080x607 gives dx = 540 - 960 = -420, dy =
                        // 303.5 - 540 = -236.5 and scale 0.5625. Note that bm.width / 2 is integer
                        // division.
                        val dx = width / 2.toFloat() - bm.width / 2
                        val dy = height / 2.toFloat() - bm.height / 2

                        matrix.setTranslate(dx, dy)
                        val scale = width.toFloat() / bm.width

                        matrix.postScale(scale, scale, width / 2.toFloat(), height / 2.toFloat())

                        newListBitmap.forEachIndexed { index, bitmap ->
                            val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                            val canvas = Canvas(newBitmap)
                            canvas.drawBitmap(bitmap, matrix, paint)

                            // Maps the frame index onto 50 to 99. With 60 frames, index 59 gives
                            // 49 + 50 = 99; 100 is only set after the loop.
                            percent = (((index / newListBitmapSize.toFloat()) * 50).toInt()) + 50
                            onPercent(percent)

                            listBitmap?.add(newBitmap)
                        }

                    }
                    scaleType == WallpaperScaleType.CENTER_CROP.toString() -> {
                        val width = wallpaperWidth
                        val height = wallpaperHeight

                        val dx = width / 2.toFloat() - bm.width / 2
                        val dy = height / 2.toFloat() - bm.height / 2

                        matrix.setTranslate(dx, dy)
                        // Starts from a width fit and switches to a height fit when the scaled
                        // height falls short, so the larger scale covers the screen. Example: a
                        // 1920x1080 frame on 1080x2340 gives 607.5 < 2340, so the scale becomes
                        // 2340 / 1080 ≈ 2.17 and the width overflowing the screen is cropped.
                        var scale = width.toFloat() / bm.width

                        if (bm.height * scale < height) {
                            scale = height.toFloat() / bm.height
                        }

                        matrix.postScale(scale, scale, width / 2.toFloat(), height / 2.toFloat())

                        newListBitmap.forEachIndexed { index, bitmap ->
                            val newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)

                            val canvas = Canvas(newBitmap)
                            canvas.drawBitmap(bitmap, matrix, paint)

                            percent = (((index / newListBitmapSize.toFloat()) * 50).toInt()) + 50
                            onPercent(percent)

                            listBitmap?.add(newBitmap)
                        }

                    }
                }
            }

            // No frames is a failure that is not due to memory; completion is not marked, so a
            // later load can run.
            if (listBitmap.isNullOrEmpty()) {
                isRunningLoadResource = false
                onFail(false)
                return@launch
            }

            // Progress, then the completion flag, then the running flag, and only then onFinish.
            percent = 100
            onPercent(percent)
            isLoadResourceCompleted = true
            isRunningLoadResource = false
            onFinish()
        }
    }

    /**
     * Loads the image named by MyWallpaperService.maskIdEyeProtection through Glide and scales it
     * to a square the width of the screen. submit().get() blocks, which is why the work runs on
     * Dispatchers.IO. Only ExecutionException is turned into onFail.
     */
    fun loadBitmapMask(
        context: Context,
        onDone: () -> Unit,
        onFail: () -> Unit
    ) {
        // Cleared before the reload starts, so readers see the mask as not ready until the new
        // bitmap is assigned.
        isLoadBitmapShapeDone = false
        GlobalScope.launch(Dispatchers.IO) {
            try {
                val point = getWHWallpaper(context)
                val wallpaperWidth = point.x
                bitmapShape = Glide
                    .with(context)
                    .asBitmap()
                    .load(MyWallpaperService.maskIdEyeProtection)
                    .submit()
                    .get()
                // Width is used for both sides, so a source that is not square is stretched to a
                // square.
                bitmapShape = bitmapShape?.let { Bitmap.createScaledBitmap(it, wallpaperWidth, wallpaperWidth, true) }
                isLoadBitmapShapeDone = true
                onDone()
            } catch (e: ExecutionException) {
                onFail()
            }
        }
    }

    /**
     * Gives the pixel size used as the target for both the frames and the mask.
     */
    fun getWHWallpaper(
        context: Context,
    ): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var width: Int
        var height = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {

            val windowMetrics: WindowMetrics = windowManager.currentWindowMetrics

            val b: Rect = windowMetrics.bounds

            // On API 30+ the window bounds already take in the navigation bar and cutout areas.
            // Older versions use the DisplayMetrics size as-is.
            width = b.width()
            height = b.height()

        } else {
            val displayMetrics = DisplayMetrics()
            // Before API 30, fills the metrics from the default display through the older
            // WindowManager call.
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            width = displayMetrics.widthPixels
            height = displayMetrics.heightPixels
        }

        return Point(width, height)
    }
}
