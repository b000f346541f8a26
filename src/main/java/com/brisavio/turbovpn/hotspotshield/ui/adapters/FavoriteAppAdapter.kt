/*
 * Shows the AppInfoWrapper list given at construction, one bound row per entry. A row tap passes
 * that entry and its position to the click listener.
 */
package com.brisavio.turbovpn.hotspotshield.ui.adapters

import android.arch.lifecycle.LifecycleOwner
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import com.brisavio.turbovpn.hotspotshield.databinding.ItemFavoriteAppBinding
import com.brisavio.turbovpn.hotspotshield.interfaces.OnItemClickListener
import com.brisavio.turbovpn.hotspotshield.ui.modules.autoprotect.AppInfoWrapper

class FavoriteAppAdapter(private val list : List<AppInfoWrapper>,
                         private val itemClickListener : OnItemClickListener,
                         private val lifecycleOwner: LifecycleOwner) : RecyclerView.Adapter<FavoriteAppAdapter.FavoriteAppHolder>(){
    override fun onCreateViewHolder(container: ViewGroup, type: Int): FavoriteAppHolder {
        val view = ItemFavoriteAppBinding.inflate(LayoutInflater.from(container.context), container, false)
        // Setting the lifecycle owner lets LiveData used in the row's layout update the row while
        // the owner is active.
        view.lifecycleOwner = lifecycleOwner
        return FavoriteAppHolder(view)
    }

    override fun getItemCount(): Int {
        return list.size
    }

    override fun onBindViewHolder(holder: FavoriteAppHolder, pos: Int) {
        holder.binding.info = list[pos]
        holder.binding.root.setOnClickListener {
            // Reads the list at tap time, using the position captured at bind time.
            itemClickListener.onItemClick(list[pos], pos)
        }
    }

    class FavoriteAppHolder(val binding: ItemFavoriteAppBinding) : RecyclerView.ViewHolder(binding.root)
}
