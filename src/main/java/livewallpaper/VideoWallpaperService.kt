/*
 * Plays a stored video as a live wallpaper, with one ExoPlayer per engine. Each engine adds a
 * restart callback to a list that all engines share when it is built, and removes it in onDestroy,
 * so callBackAll can rebuild playback in every engine. The surface callbacks keep the holder
 * current. startVideo needs that holder: it drops any old player, rereads the path and speed from
 * Hawk, and starts a muted, looping, cropped player. Visibility changes then play the player, or
 * pause and rewind it.
 */
package livewallpaper

import android.service.wallpaper.WallpaperService
import android.view.SurfaceHolder
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.orhanobut.hawk.Hawk
import lib.mylibutils.MyLog

class VideoWallpaperService : WallpaperService() {

    companion object {
        /**
         * Lives in the companion, so every engine in the process shares it; it holds the callback
         * of each engine from construction until onDestroy.
         */
        var listCallBack: ArrayList<() -> Unit> = arrayListOf()
        fun callBackAll() {
            listCallBack.forEach {
                it()
            }
        }
    }

    override fun onCreateEngine(): Engine {
        return VideoWallpaperEngine()
    }

    inner class VideoWallpaperEngine : WallpaperService.Engine() {
        private var player: ExoPlayer? = null
        private var surfaceHolder: SurfaceHolder? = null
        /**
         * This is one lambda instance, so the remove in onDestroy finds the same object that init
         * added.
         */
        private val callBack: () -> Unit = {
            startVideo()
        }

        override fun onCreate(surfaceHolder: SurfaceHolder?) {
            super.onCreate(surfaceHolder)
            this.surfaceHolder = surfaceHolder
            MyLog.d("VideoWallpaperEngine", "onCreate")
        }

        override fun onSurfaceCreated(surfaceHolder: SurfaceHolder?) {
            super.onSurfaceCreated(surfaceHolder)
            MyLog.d("VideoWallpaperEngine", "onSurfaceCreated")
            this.surfaceHolder = surfaceHolder
            startVideo()
            // This runs every registered callback, including this engine's own, so startVideo runs
            // again here and every other live engine restarts too.
            callBackAll()
        }

        override fun onSurfaceRedrawNeeded(surfaceHolder: SurfaceHolder?) {
            super.onSurfaceRedrawNeeded(surfaceHolder)
            MyLog.d("VideoWallpaperEngine", "onSurfaceRedrawNeeded")
            this.surfaceHolder = surfaceHolder
        }

        override fun onSurfaceChanged(
            surfaceHolder: SurfaceHolder?, format: Int, width: Int, height: Int
        ) {
            super.onSurfaceChanged(surfaceHolder, format, width, height)
            MyLog.d("VideoWallpaperEngine", "onSurfaceChanged")
            this.surfaceHolder = surfaceHolder
        }

        override fun onSurfaceDestroyed(holder: SurfaceHolder?) {
            super.onSurfaceDestroyed(holder)
            MyLog.d("VideoWallpaperEngine", "onSurfaceDestroyed")
            // Clearing the holder makes any later startVideo return early until a new surface is
            // created.
            player?.release()
            player = null
            this.surfaceHolder = null
        }

        override fun onVisibilityChanged(visible: Boolean) {
            super.onVisibilityChanged(visible)
            if (visible) {
                player?.play()
            } else {
                // Rewinding while hidden makes the video start from its first frame each time the
                // wallpaper is shown again.
                player?.pause()
                player?.seekTo(0)
            }
        }

        override fun onDestroy() {
            MyLog.d("VideoWallpaperEngine", "onDestroy")
            player?.release()
            player = null
            // Unregistering stops callBackAll from restarting an engine that has been destroyed.
            listCallBack.remove(callBack)
            super.onDestroy()
        }

        fun startVideo() {
            player?.release()
            player = null

            // With no surface the engine keeps no player; the next onSurfaceCreated or callBackAll
            // call rebuilds it.
            if (surfaceHolder == null) {
                return
            }
            player = ExoPlayer.Builder(this@VideoWallpaperService).build()
            // A missing stored path falls back to the empty string, and a missing speed falls back
            // to SPEED_NORMAL.
            MyWallpaperService.filePath =
                Hawk.get<String>(ManagerResource.SAVE_FILE_PATH_RESOURCE, "")
            MyWallpaperService.speed = Hawk.get("speed", MyWallpaperService.SPEED_NORMAL)

            val mediaItem = MediaItem.fromUri(MyWallpaperService.filePath)
            player?.setVideoSurface(surfaceHolder!!.surface)
            player?.setPlaybackSpeed(MyWallpaperService.speed)
            player?.setMediaItem(mediaItem)
            player?.repeatMode = Player.REPEAT_MODE_ALL
            player?.videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
            player?.volume = 0.0f
            // Set before prepare so a visible engine plays as soon as the media is ready; a hidden
            // one waits for onVisibilityChanged(true).
            player?.playWhenReady = isVisible
            player?.prepare()
        }

        init {
            listCallBack.add(callBack)
        }
    }
}
