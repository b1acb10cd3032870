// Stand-in for the maker's UtilLibSharePrefKotlin: keeps the app's SharedPreferences.
package lib.mylibutils

import android.content.Context
import android.content.SharedPreferences

object UtilLibSharePrefKotlin {
    var sharedPreferences: SharedPreferences? = null
        private set

    fun init(context: Context) {
        sharedPreferences =
            context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)
    }
}
