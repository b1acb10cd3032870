/*
 * Holds category entries plus the base URL and folder used for cover paths.
 */
package livewallpaper.wallpaper

data class ListWallpaperData(
    val wallpaperData: ArrayList<WallpaperData> = ArrayList(),
    val rootUrl: String = "",
    val rootFolder: String = ""
)
