// Stands in for Firebase's FirebaseApp: the running application whose context the Firebase
// stand-ins (Auth, Database, Remote Config) use. The app never initialises Firebase itself, so the
// context is taken from the process's current Application; a new Application (a new process, or a
// new Robolectric test) gets a new FirebaseApp and with it fresh Firebase instances.
package com.google.firebase

import android.content.Context

class FirebaseApp private constructor(val applicationContext: Context) {
    companion object {
        private var app: FirebaseApp? = null

        @JvmStatic
        fun getInstance(): FirebaseApp {
            val context = Class.forName("android.app.ActivityThread")
                .getMethod("currentApplication").invoke(null) as Context
            if (app?.applicationContext !== context) app = FirebaseApp(context)
            return app!!
        }
    }
}
