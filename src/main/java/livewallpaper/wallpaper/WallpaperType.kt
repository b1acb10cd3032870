package livewallpaper.wallpaper

/**
 * The values of WallpaperData.typeWallpaper, compared by name: PHOTO categories hold .jpg files,
 * VIDEO categories .mp4 files.
 */
enum class WallpaperType {
    PHOTO,
    VIDEO
}
