/*
 * Describes one wallpaper category: its folder, item count, media type, scale and play mode,
 * reward positions and optional host override, each stored as a string or number with a default.
 */
package livewallpaper.wallpaper

import java.util.ArrayList

data class WallpaperData(
    val wallpaperPlayType: String = WallpaperPlayType.START.toString(),
    val wallpaperScaleType: String = WallpaperScaleType.CENTER_CROP.toString(),
    val titleDefault: String = "",
    val cateFolder: String = "",
    val total: Int = 0,
    val titleByCountry: ArrayList<TitleByCountry> = arrayListOf(),
    val typeWallpaper: String = "",
    val positionVideoReward: String = "",
    val rootUrlReplace: String = "",
)
