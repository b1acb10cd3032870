package main.game.ads

import android.os.Handler
import android.os.Looper

import java.net.HttpURLConnection
import java.net.URL

import main.game.AppConst

import org.json.JSONObject

/**
 * Looks up the country of this device's IP address at AppConst.urlIpLocation.
 */
class IpManage {

    /**
     * GETs the IP-location JSON on a background thread and reads its "countryCode". Both callbacks
     * run on the main thread; onFail runs on any network error, a non-200 reply, unparsable JSON
     * or a missing or empty countryCode.
     */
    fun getLocationIp(onSuccess: (countryCode: String) -> Unit, onFail: () -> Unit) {
        val url = AppConst.urlIpLocation
        val mainHandler = Handler(Looper.getMainLooper())
        Thread {
            val countryCode: String? = try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 10000
                connection.readTimeout = 10000
                try {
                    if (connection.responseCode == HttpURLConnection.HTTP_OK) {
                        val body = connection.inputStream.bufferedReader().use { it.readText() }
                        JSONObject(body).optString("countryCode").ifEmpty { null }
                    } else {
                        null
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: Exception) {
                null
            }
            mainHandler.post {
                if (countryCode != null) onSuccess(countryCode) else onFail()
            }
        }.start()
    }
}
