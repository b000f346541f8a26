/*
 * Shows premium servers sorted by ping and marks the current server. updateData copies the servers
 * and sorts them, and updateCurrentServer sets the current server. Both redraw every row. Each row
 * shows either a connect button, which reports to the optional listener, or a current-connection
 * label.
 */
package com.brisavio.turbovpn.hotspotshield.ui.adapters

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.brisavio.turbovpn.hotspotshield.data.room.model.LocationEntity
import com.brisavio.turbovpn.hotspotshield.databinding.ItemServerPremiumBinding
import com.brisavio.turbovpn.hotspotshield.interfaces.OnItemClickListener

class PremiumServerAdapter : RecyclerView.Adapter<PremiumServerAdapter.PremiumServerHolder>() {
    /**
     * Stays null until setOnItemClickListener is called, and connect taps do nothing until then.
     */
    private var listener: OnItemClickListener? = null
    private val data = ArrayList<LocationEntity>()
    /**
     * Sorted copy of data; row count and binding come from this list only.
     */
    private val filter = ArrayList<LocationEntity>()
    private var currServer: LocationEntity? = null
    /**
     * Created from the first parent's context and reused for every later view holder.
     */
    private var inflater: LayoutInflater? = null

    override fun onCreateViewHolder(parent: ViewGroup, type: Int): PremiumServerHolder {
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.context)
        }
        return PremiumServerHolder(ItemServerPremiumBinding.inflate(inflater!!, parent, false))
    }

    override fun getItemCount(): Int {
        return filter.size
    }

    fun updateData(servers: List<LocationEntity>) {
        data.clear()
        data.addAll(servers)

        filter.clear()
        filter.addAll(data)
        // Sorts by pingSpeed, lowest first: pings 80, 20, 50 show as 20, 50, 80.
        if (filter.size > 1) {
            filter.sortBy { it.pingSpeed }
        }
        notifyDataSetChanged()
    }
    fun updateCurrentServer(server: LocationEntity?) {
        currServer = server
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: PremiumServerHolder, pos: Int) {
        // Uses LocationEntity equality against the current server. If currServer is null, every
        // row takes the connect branch.
        if (filter[pos] != currServer) {
            val model = filter[pos]
            holder.binding.model = model
            if (holder.binding.tvConnectPremium.visibility != View.VISIBLE) {
                holder.binding.tvConnectPremium.visibility = View.VISIBLE
            }
            if (holder.binding.tvCurrentConnect.visibility != View.GONE) {
                holder.binding.tvCurrentConnect.visibility = View.GONE
            }
            holder.binding.tvConnectPremium.setOnClickListener {
                listener?.onItemClick(model, pos)
            }
        } else {
            holder.binding.model = currServer
            if (holder.binding.tvConnectPremium.visibility != View.GONE) {
                holder.binding.tvConnectPremium.visibility = View.GONE
            }
            if (holder.binding.tvCurrentConnect.visibility != View.VISIBLE) {
                holder.binding.tvCurrentConnect.visibility = View.VISIBLE
            }
        }
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class PremiumServerHolder(val binding: ItemServerPremiumBinding) : RecyclerView.ViewHolder(binding.root)
}
