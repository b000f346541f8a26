/*
 * Holds a fixed snapshot of network and device details as LiveData for a data-bound IP checker
 * screen, along with three binding adapters that push those values into views. The constructor
 * arguments are copied into the LiveData fields once, in init, so any later change has to be made
 * through each field's value. Each adapter ignores a null argument and leaves the view as it was.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.ipchecker

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.databinding.BindingAdapter
import android.support.v4.content.ContextCompat
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.brisavio.turbovpn.hotspotshield.R

class IpCheckerViewModel(stateWifi: Boolean?, nameWifi: String?, urlWifi: Int?, idAddress: String?,
                        macAddress: String?, nameDevice: String?, versionAndroid: String?,
                        pingSpeed: String?) : ViewModel() {

    var stateWifi: MutableLiveData<Boolean> = MutableLiveData()
    var nameWifi: MutableLiveData<String> = MutableLiveData()
    var urlWifi: MutableLiveData<Int> = MutableLiveData()
    var idAddress: MutableLiveData<String> = MutableLiveData()
    var macAddress: MutableLiveData<String> = MutableLiveData()
    var nameDevice: MutableLiveData<String> = MutableLiveData()
    var versionAndroid: MutableLiveData<String> = MutableLiveData()
    val pingSpeed: MutableLiveData<String> = MutableLiveData()

    /**
     * Setting value directly like this has to happen on the main thread, so the view model must be
     * built there.
     */
    init {
        this.stateWifi.value = stateWifi
        this.nameWifi.value = nameWifi
        this.urlWifi.value = urlWifi
        this.idAddress.value = idAddress
        this.macAddress.value = macAddress
        this.nameDevice.value = nameDevice
        this.versionAndroid.value = versionAndroid
        this.pingSpeed.value = pingSpeed
    }
}

@BindingAdapter("app:setIpText")
fun setIpText(v: TextView, text: String?) {
    text?.let { v.text = it }
}

@BindingAdapter("app:setIpTextColor")
fun setIpTextColor(v: TextView, b: Boolean?) {
    // A null flag leaves the current text color in place; true gives black and false gives gray.
    b?.let {
        if (it) {
            v.setTextColor(ContextCompat.getColor(v.context, R.color.colorBlack))
        } else {
            v.setTextColor(ContextCompat.getColor(v.context, R.color.colorGray))
        }
    }
}

@BindingAdapter("app:setIpImage")
fun setIpImage(v: ImageView, resId: Int?) {
    resId?.let {
        // Glide treats the Int as a drawable resource id and loads it into the view
        // asynchronously.
        Glide.with(v.context).load(it).into(v)
    }
}
