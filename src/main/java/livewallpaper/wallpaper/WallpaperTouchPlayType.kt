package livewallpaper.wallpaper

/**
 * How MyWallpaperService advances frames: AUTO_PLAY plays all the time, TOUCH_TO_PLAY only while
 * the screen is touched. Saved in Hawk by name.
 */
enum class WallpaperTouchPlayType {
    AUTO_PLAY,
    TOUCH_TO_PLAY
}
