// Stands in for Firebase Remote Config (a server that can't be had here): values come from the
// defaults XML resource (<defaultsMap><entry><key/><value/></entry>...); a fetch completes with no
// new values, so activating changes nothing.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import org.xmlpull.v1.XmlPullParser

class FirebaseRemoteConfig private constructor(private val app: FirebaseApp) {
    private val values = HashMap<String, String>()

    fun setDefaults(resourceId: Int) {
        val parser = app.applicationContext.resources.getXml(resourceId)
        var tag = ""
        var key = ""
        while (parser.next() != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> tag = parser.name
                XmlPullParser.END_TAG -> tag = ""
                XmlPullParser.TEXT -> if (tag == "key") key = parser.text.trim() else if (tag == "value") values[key] = parser.text
            }
        }
        parser.close()
    }

    fun getString(key: String): String = values[key] ?: ""

    fun fetch(cacheExpirationSeconds: Long): Task<Void> = Tasks.forResult(null)

    /** Nothing was fetched, so there is nothing to activate. */
    fun activateFetched() = false

    companion object {
        private var instance: FirebaseRemoteConfig? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): FirebaseRemoteConfig {
            val app = FirebaseApp.getInstance()
            if (instance?.app !== app) instance = FirebaseRemoteConfig(app)
            return instance!!
        }
    }
}
