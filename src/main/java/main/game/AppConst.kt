package main.game

import android.content.Context

import qaz.sillysmiles.livewallpapers.R

/**
 * Service addresses, all built from the base URL in the string resource url_data_service. init
 * runs in GlobalApplication.onCreate; the vars may be reassigned afterwards (tests point them
 * elsewhere).
 */
object AppConst {
    var urlWallpaperData = ""
    var linkApiControlAds = ""
    var urlIpLocation = ""

    fun init(context: Context) {
        val base = context.getString(R.string.url_data_service)
        urlWallpaperData = base + "api/wallpaper_data.json"
        linkApiControlAds = base + "api/ads_control.json"
        urlIpLocation = base + "api/ip.json"
    }
}
