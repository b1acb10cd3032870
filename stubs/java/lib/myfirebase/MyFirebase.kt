// Stand-in for the Firebase wrapper: events go to the log, and remote config gives what Firebase
// Remote Config gives with no server, the in-app defaults XML.
package lib.myfirebase

import android.app.Activity
import android.content.Context
import android.util.Log
import org.xmlpull.v1.XmlPullParser

object MyFirebase {
    /** No Firebase here: release and debug mode behave the same. */
    fun setRelease(isRelease: Boolean) {
    }

    fun sendEvent(context: Context, name: String) {
        Log.d("MyFirebase", "sendEvent $name")
    }

    /**
     * Reads the defaults resource xmlId (<defaultsMap><entry><key/><value/></entry>...) and hands
     * the value under key to OnSuccess, or calls OnFail when there is none.
     */
    fun initFirebaseRemote(activity: Activity, xmlId: Int, key: String, isDeveloperMode: Boolean, onFetch: OnFetch) {
        var value: String? = null
        val parser = activity.resources.getXml(xmlId)
        var tag: String? = null
        var entryKey: String? = null
        var entryValue = ""
        var event = parser.eventType
        while (event != XmlPullParser.END_DOCUMENT) {
            when (event) {
                XmlPullParser.START_TAG -> {
                    tag = parser.name
                    if (tag == "entry") {
                        entryKey = null
                        entryValue = ""
                    }
                }
                XmlPullParser.TEXT -> when (tag) {
                    "key" -> entryKey = parser.text.trim()
                    "value" -> entryValue = parser.text
                }
                XmlPullParser.END_TAG -> {
                    if (parser.name == "entry" && entryKey == key) value = entryValue
                    tag = null
                }
            }
            event = parser.next()
        }
        parser.close()
        if (value != null) onFetch.OnSuccess(value) else onFetch.OnFail()
    }
}
