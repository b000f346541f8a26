// Stands in for me.logg's Logg: messages go to android.util.Log while the configuration says debug.
package me.logg

import android.util.Log
import me.logg.config.LoggConfiguration

object Logg {
    private var debug = false

    @JvmStatic
    fun init(configuration: LoggConfiguration) {
        debug = configuration.debug
    }

    @JvmStatic
    fun d(tag: String, message: Any?) {
        if (debug) Log.d(tag, message.toString())
    }

    @JvmStatic
    fun e(tag: String, message: Any?) {
        if (debug) Log.e(tag, message.toString())
    }
}
