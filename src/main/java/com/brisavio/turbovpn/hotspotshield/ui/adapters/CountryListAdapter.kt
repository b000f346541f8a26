/*
 * Shows a list of locations as rows, each bound through a new LocationDetailViewModel, and marks
 * the row that matches the current connection. updateData replaces the rows, and
 * updateConnectedInfo swaps the stored connection and redraws the rows it affects.
 * onBindViewHolder uses that stored connection, the signed-in account's premium flag and stored
 * preferences to set the item-state and price views. A row click goes to the listener and also
 * records the row's country through ConstantsAds.putEvent.
 */
package com.brisavio.turbovpn.hotspotshield.ui.adapters

import android.databinding.DataBindingUtil
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavio.turbovpn.hotspotshield.R
import com.brisavio.turbovpn.hotspotshield.ads.util.ConstantsAds
import com.brisavio.turbovpn.hotspotshield.ads.util.MyPreferenceHelper
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.databinding.ItemCountryBinding
import com.brisavio.turbovpn.hotspotshield.helpers.AccountUtils
import com.brisavio.turbovpn.hotspotshield.interfaces.OnItemClickListener
import com.brisavio.turbovpn.hotspotshield.ui.modules.countrylist.LocationDetailViewModel
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionInfoViewModel
import com.brisavio.turbovpn.hotspotshield.ui.modules.launcher.ConnectionState

class CountryListAdapter(private val listener: OnItemClickListener) : RecyclerView.Adapter<CountryListAdapter.CountryViewHolder>() {
    /**
     * The adapter's own copy of the rows; only updateData changes it, and getItemCount and
     * onBindViewHolder both read it.
     */
    private val listLocationDetail = ArrayList<LocationEntity>()
    override fun onCreateViewHolder(container: ViewGroup, type: Int): CountryViewHolder {
        val inflater = LayoutInflater.from(container.context)
        return CountryViewHolder(DataBindingUtil.inflate(inflater, R.layout.item_country, container, false))
    }

    /**
     * A null list leaves the current rows in place and causes no redraw.
     */
    fun updateData(locations: List<LocationEntity>?) {
        if (locations == null) {
            return
        }
        listLocationDetail.clear()
        listLocationDetail.addAll(locations)
        // A full redraw is used because the whole list may have changed.
        notifyDataSetChanged()
    }

    /**
     * Stays null until the first call to updateConnectedInfo.
     */
    private var connectedLocation: ConnectionInfoViewModel? = null

    fun updateConnectedInfo(connectedLocation: ConnectionInfoViewModel) {
        // The lookup runs once with the old connection to redraw the row that was marked, and
        // again after the assignment to redraw the newly matching row. For example, if row 2
        // matched before and row 5 matches now, rows 2 and 5 are redrawn. If the same row matches
        // both times, it is notified twice.
        getSelectedPosition().apply {
            if (this >= 0) {
                notifyItemChanged(this)
            }
        }
        this.connectedLocation = connectedLocation
        getSelectedPosition().apply {
            if (this >= 0) {
                notifyItemChanged(this)
            }
        }
    }

    /**
     * Returns the first index whose id matches the connection's location id and whose profileUrl
     * matches its config downloadUrl. It returns -1 when no row matches, and callers skip that
     * value.
     */
    private fun getSelectedPosition(): Int {
        for (i in 0 until listLocationDetail.size) {
            if (listLocationDetail[i].id == this.connectedLocation?.location?.value?.id && listLocationDetail[i].profileUrl == connectedLocation?.config?.value?.downloadUrl) {
                return i
            }
        }
        return -1
    }

    override fun getItemCount(): Int {
        return listLocationDetail.size
    }

    override fun onBindViewHolder(holder: CountryViewHolder, position: Int) {
        val data = listLocationDetail[position]
        // A fresh view model is built on every bind, so the click handler gets the one for the
        // current data.
        val vm = LocationDetailViewModel(data)
        holder.binding.viewModel = vm
        holder.binding.connectedLocation = connectedLocation
        // The listener and the country lookup both use the position captured when the row was
        // bound.
        holder.binding.root.setOnClickListener {
            listener.onItemClick(
                vm,
                position
            )
            Log.e("Sdsdsd", position.toString())
            ConstantsAds.putEvent(
                listLocationDetail.get(
                    position
                ).country, holder.binding.root.context!!
            )
        }
        // Unlike getSelectedPosition, this check compares ids only. Any state other than
        // NOT_CONNECTED shows the item state; any other row hides it.
        holder.binding.llItemState.visibility = View.GONE
        if (vm.location.value?.id == connectedLocation?.location?.value?.id) {
            if (connectedLocation?.connectionState?.value != ConnectionState.NOT_CONNECTED) {
                holder.binding.llItemState.visibility = View.VISIBLE
            }
        }

        // False when no account is signed in or when its isPremium is null.
        val checkAccount = AccountUtils.getAccountSignIn()?.isPremium ?: false

        if (position == 0) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_AUS,
                holder.binding.root.context
            )
        } else if (position == 1) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_UK,
                holder.binding.root.context
            )
        } else if (position == 2) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_Ger,
                holder.binding.root.context
            )
        } else if (position == 3) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_FR,
                holder.binding.root.context
            )
        } else if (position == 4) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_JP,
                holder.binding.root.context
            )
        } else if (position == 5) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_US,
                holder.binding.root.context
            )
        } else if (position == 6) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_NL,
                holder.binding.root.context
            )
        } else if (position == 7) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_SIN,
                holder.binding.root.context
            )
        } else if (position == 8) {
            MyPreferenceHelper.getBooleanValue(
                MyPreferenceHelper.KEY_CA,
                holder.binding.root.context
            )
        }

        // Only the first matching condition applies. An openVpn preference set to true, a premium
        // account, or a PAY value of "FREE" hides the price icon, and so does any PAY value other
        // than "ONE_KEY". Only the "ONE_KEY" branch touches txtMoney.
        if (MyPreferenceHelper.getBooleanValue(MyPreferenceHelper.openVpn,holder.binding.root.context)){
            holder.binding.imgMoney.visibility = View.GONE
        } else if (checkAccount){
            holder.binding.imgMoney.visibility = View.GONE

        } else if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY,holder.binding.root.context)
            .equals("FREE")){
            holder.binding.imgMoney.visibility = View.GONE
        }else if (MyPreferenceHelper.getString(MyPreferenceHelper.PAY,holder.binding.root.context)
            .equals("ONE_KEY")){
           // Under "ONE_KEY" the first row shows no price icon or text, and every other row shows
           // both.
           if (position == 0){
               Log.e("check",position.toString())
               holder.binding.imgMoney.visibility = View.GONE
               holder.binding.txtMoney.visibility = View.GONE
           }else {
               holder.binding.imgMoney.visibility = View.VISIBLE
               holder.binding.txtMoney.visibility = View.VISIBLE
           }
        }else {
            holder.binding.imgMoney.visibility = View.GONE
        }

    }

    /**
     * Keeps the generated binding so onBindViewHolder can reach the row's views directly.
     */
    class CountryViewHolder(val binding: ItemCountryBinding) : RecyclerView.ViewHolder(binding.root)
}
