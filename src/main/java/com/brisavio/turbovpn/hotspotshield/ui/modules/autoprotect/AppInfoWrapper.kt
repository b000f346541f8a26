package com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect

import android.arch.lifecycle.MutableLiveData
import android.content.Context
import android.content.pm.ResolveInfo
import android.graphics.drawable.Drawable
import android.os.Looper

class AppInfoWrapper constructor(applicationInfo: ResolveInfo, isFavorite: Boolean) {

    val applicationInfo: MutableLiveData<ResolveInfo> = MutableLiveData()
    val isFavorite: MutableLiveData<Boolean> = MutableLiveData()

    init {
        // Set at once on the main thread; postValue lets the wrapper be built off it, where the
        // value appears only once the main looper runs the post.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            this.applicationInfo.value = applicationInfo
            this.isFavorite.value = isFavorite
        } else {
            this.applicationInfo.postValue(applicationInfo)
            this.isFavorite.postValue(isFavorite)
        }
    }

    /**
     * Both getters need applicationInfo to hold a value, or the !! throws.
     */
    fun getName(context: Context) : String = applicationInfo.value!!.loadLabel(context.packageManager).toString()
    fun getIconApp(context: Context) : Drawable = applicationInfo.value!!.loadIcon(context.packageManager)
}
