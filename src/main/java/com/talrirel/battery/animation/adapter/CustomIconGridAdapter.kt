/*
 * A grid of styles (item_custome_icons) for one status bar element of StatusBarCustomizeActivity:
 * the wifi, battery or signal style. A tap reports the style's name.
 */
package com.talrirel.battery.animation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.model.CustomIconGridItem

/**
 * The selection is kept by style name, not by position, so it still marks the right row if items
 * are reordered.
 */
class CustomIconGridAdapter(
    private val items: List<CustomIconGridItem>,
    private val onStyleClick: (String) -> Unit
) : RecyclerView.Adapter<CustomIconGridAdapter.GridViewHolder>() {

    /**
     * Starts as null, which frames no row; any name outside the items also frames none.
     */
    var selected: String? = null

    class GridViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.customIconLabel)

        companion object {
            // AdapterClickListener kind 3.
            @JvmStatic
            fun onItemClicked(adapter: CustomIconGridAdapter, position: Int, item: CustomIconGridItem, v: View) {
                // The selection is set and every row redrawn before the callback, so the old row
                // loses its mark and the new one gains it even if the callback throws.
                adapter.selected = item.name
                adapter.notifyDataSetChanged()
                adapter.onStyleClick(item.name)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GridViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_custome_icons, parent, false))

    override fun onBindViewHolder(holder: GridViewHolder, position: Int) {
        val item = items[position]
        holder.label.text = item.label
        holder.itemView.isSelected = item.name == selected
        // The position and item are fixed when the row is bound; kind 3 is the value tied to
        // GridViewHolder.onItemClicked in its companion.
        holder.itemView.setOnClickListener(AdapterClickListener(this, position, item, 3))
    }
}
