/*
 * Sets a stored flag: the background step only checks that the application context is still
 * reachable, and a true result then writes true under Constants.FILL_DATA through PrefUtils on the
 * main thread.
 */
package com.brisavio.turbovpn.hotspotshield.asynctasks

import android.content.Context
import android.os.AsyncTask
import com.brisavio.turbovpn.hotspotshield.helpers.Constants
import com.brisavio.turbovpn.hotspotshield.helpers.PrefUtils
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.lang.ref.WeakReference

class InitDataTask(context: Context) : AsyncTask<Unit, Unit, Boolean>() {
    private val TAG = InitDataTask::class.java.simpleName
    /**
     * Weakly keeps the application context rather than the caller's context.
     */
    private val contextRef = WeakReference(context.applicationContext)

    override fun doInBackground(vararg params: Unit): Boolean? {
        val context = contextRef.get()
        return context != null
    }

    override fun onPostExecute(isSuccess: Boolean?) {
        super.onPostExecute(isSuccess)
        if (isSuccess == true) {
            PrefUtils.getInstance(contextRef.get()).putBoolean(Constants.FILL_DATA, true)
        }
    }

    /**
     * Appends a newline after every line, the last included; an empty stream yields an empty
     * string.
     */
    private fun readStream(inputStream: InputStream): String {
        val reader = BufferedReader(InputStreamReader(inputStream))
        val sb = StringBuilder()
        var line: String? = reader.readLine()
        while (line != null) {
            sb.append(line).append("\n")
            line = reader.readLine()
        }
        return sb.toString()
    }
}
