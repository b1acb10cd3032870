/*
 * Play modes stored by name in WallpaperData.wallpaperPlayType; START is the default.
 */
package livewallpaper.wallpaper

enum class WallpaperPlayType {
    START,
    RESTART,
    REVERSE
}
