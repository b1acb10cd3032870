package qaz.sillysmiles.livewallpapers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.os.Looper
import android.view.Surface
import android.view.SurfaceHolder
import java.io.File
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import stubserver.StubServer

/** Shared by the tests: the stub server, looper driving and the stub server's own data files. */
object TestSupport {
    const val KEY_ADS_CONTROL = "KEY_SAVE_DATA_CONTROL_ADS_VIA_API_V103"
    const val BASE_URL = "http://127.0.0.1:8765/"

    fun startServer() = StubServer.start()

    fun serverFile(path: String) = File("stubs/server/$path")

    /** Runs the main looper, letting background HTTP work land, until done() or the timeout. */
    fun runUntil(timeoutMs: Long = 10000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return done()
    }

    /** Moves the main looper's clock on by ms, running what falls due. */
    fun advance(ms: Long) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))
    }

    /** A surface holder whose canvas draws into bitmap, so tests can read what an engine painted. */
    class BitmapSurfaceHolder(val bitmap: Bitmap) : SurfaceHolder {
        override fun lockCanvas(): Canvas = Canvas(bitmap)
        override fun lockCanvas(dirty: Rect?): Canvas = Canvas(bitmap)
        override fun unlockCanvasAndPost(canvas: Canvas) {}
        override fun getSurface(): Surface? = null
        override fun getSurfaceFrame() = Rect(0, 0, bitmap.width, bitmap.height)
        override fun isCreating() = false
        override fun addCallback(callback: SurfaceHolder.Callback?) {}
        override fun removeCallback(callback: SurfaceHolder.Callback?) {}
        override fun setFixedSize(width: Int, height: Int) {}
        override fun setSizeFromLayout() {}
        override fun setFormat(format: Int) {}
        @Deprecated("Deprecated in Java")
        override fun setType(type: Int) {}
        override fun setKeepScreenOn(screenOn: Boolean) {}
    }
}
