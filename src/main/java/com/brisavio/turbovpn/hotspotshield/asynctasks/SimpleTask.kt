/*
 * Runs the stored lambda on the background thread and returns null; setAction swaps the lambda and
 * returns this task so execute can be chained.
 */
package com.brisavio.turbovpn.hotspotshield.asynctasks

import android.os.AsyncTask

/**
 * Simple async task, execute in background without result
 */
class SimpleTask(private var action : () -> Unit = {}) : AsyncTask<Void, Void, Void>() {

    fun setAction(action : () -> Unit) : SimpleTask {
        this.action = action
        return this
    }

    override fun doInBackground(vararg params: Void): Void? {
        action()
        return null
    }
}
