// Stand-in for the maker's UtilLibKotlin: the device's country code.
package lib.mylibutils

import android.app.Activity
import android.content.Context
import android.telephony.TelephonyManager
import java.util.Locale

object UtilLibKotlin {
    /** The SIM's country, else the network's, else the locale's; upper case ("" if none). */
    fun getCountryCode(activity: Activity): String {
        val tm = activity.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
        var code: String? = null
        try {
            code = tm?.simCountryIso
            if (code.isNullOrEmpty()) code = tm?.networkCountryIso
        } catch (_: SecurityException) {
        }
        if (code.isNullOrEmpty()) code = Locale.getDefault().country
        return (code ?: "").uppercase(Locale.US)
    }
}
