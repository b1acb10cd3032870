/*
 * Compared by name in the adapter; FIX_WIDTH maps to FIT_CENTER and CENTER_CROP to CENTER_CROP.
 */
package livewallpaper.wallpaper

enum class WallpaperScaleType {
    CENTER_CROP,
    FIX_WIDTH
}
