// Stand-in for the AdMob wrapper's ad revenue listener.
package lib.admob

import com.google.android.gms.ads.AdValue

interface OnAdValueListener {
    fun onAdValue(adValue: AdValue, adRevenueUnit: String?, adRevenuePlacement: String?)
}
