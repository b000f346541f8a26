/*
 * Shows an account's devices in a RecyclerView, one row per Device with an OS icon, the model name
 * and a delete button. setListData copies the given list into the adapter's own list, moves the
 * current device to the top and redraws every row. A delete tap passes the row's current position
 * to the callback set through setOnDeleteItemListener.
 */
package com.brisavio.turbovpn.hotspotshield.ui.modules.account.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.helpers.CommonUtils
import com.brisavio.turbovpn.hotspotshield.ui.modules.account.apishowaccount.Device

class AdapterShowAccount(private val context: Context) :
    RecyclerView.Adapter<AdapterShowAccount.Viewholder>() {
    private var onDeleteItemListener: ((position: Int) -> Unit)? = null
    private var listAccount = ArrayList<Device>()
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): Viewholder {
        return Viewholder(
            LayoutInflater.from(viewGroup.context).inflate(R.layout.item_device_account, viewGroup, false)
        )
    }

    fun setListData(listData: List<Device>) {
        listAccount.clear()
        listAccount.addAll(listData)
        val idThisDevice = CommonUtils.getDeviceId(context)
        // The current device is listed first
        if (listAccount.size > 1) listAccount.sortBy { it.deviceId != idThisDevice }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it skip
     * notifyDataSetChanged.
     */
    val listData: ArrayList<Device> get() = listAccount

    @SuppressLint("HardwareIds")
    override fun onBindViewHolder(viewholder: Viewholder, position: Int) {
        val device = listAccount[position]
        // The delete icon is hidden only on the row whose deviceId equals this device's id. If
        // that id is unavailable, every row shows it.
        if (CommonUtils.getDeviceId(context) != null && device.deviceId != null) {
            if (device.deviceId == CommonUtils.getDeviceId(context)) viewholder.mImgDelete.visibility =
                View.GONE else viewholder.mImgDelete.visibility = View.VISIBLE
        } else viewholder.mImgDelete.visibility = View.VISIBLE

        if (device.operaSystem == "Ios")
            viewholder.mImgIOSDevice.setImageResource(R.drawable.ic_ios_device)
        else viewholder.mImgIOSDevice.setImageResource(R.drawable.ic_android_device)
        viewholder.mTextNameDevice.text = device.model

        viewholder.mImgDelete.setOnClickListener {
            // adapterPosition is read at click time, so the index stays right after rows shift. It
            // is -1 (NO_POSITION) while the row is being removed.
            onDeleteItemListener?.invoke(viewholder.adapterPosition)
        }
    }

    fun setOnDeleteItemListener(listener: ((position: Int) -> Unit)) {
        onDeleteItemListener = listener
    }

    override fun getItemCount() = listAccount.size

    inner class Viewholder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val mImgIOSDevice: ImageView = itemView.findViewById(R.id.mImgIOSDevice)
        val mImgDelete: ImageView = itemView.findViewById(R.id.mImgDelete)
        val mTextNameDevice: TextView = itemView.findViewById(R.id.mTextNameDevice)
    }
}
