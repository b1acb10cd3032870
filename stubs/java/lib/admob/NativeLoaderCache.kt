// Stand-in for the AdMob wrapper's native ad cache: keeps no ad, so nothing is ever displayed.
package lib.admob

import android.app.Activity
import android.widget.LinearLayout

object NativeLoaderCache {
    fun init() {
    }

    fun init(numberAdsMax: Int, extra: Any?, onAdValueListener: OnAdValueListener?) {
    }

    fun setActivityCurrent(activity: Activity?) {
    }

    fun setPauseActivity(isPause: Boolean) {
    }

    fun addLayoutToList(id: Int?, layout: LinearLayout?, nativeType: Int?, extra: Int?, other: Any?) {
    }

    fun displayAds(id: Int?, layout: LinearLayout?, nativeType: Int?, extra: Int?) {
    }

    fun displayAds(id: Int?, layout: LinearLayout?, nativeType: Int?, extra: Int?, other: Any?) {
    }

    fun displayAll() {
    }

    fun reDisplay(activity: Activity, layout: LinearLayout?) {
    }

    fun removeLayoutAds(activity: Activity, layout: LinearLayout?) {
    }

    fun activityDestroy(activity: Activity) {
    }

    fun destroy() {
    }
}
