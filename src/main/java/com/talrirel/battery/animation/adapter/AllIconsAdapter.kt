/*
 * The status bar's system icons (item_all_icons) with a check for each icon shown. A tap reports
 * the position, the icon and whether it is to show now.
 */
package com.talrirel.battery.animation.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.model.IconItem

class AllIconsAdapter(
    private val items: List<IconItem>,
    private val onIconClick: (Int, IconItem, Boolean) -> Unit
) : RecyclerView.Adapter<AllIconsAdapter.ItemVH>() {

    /** The names of the icons shown. */
    val checked = mutableSetOf<String>()

    class ItemVH(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val check: ImageView = view.findViewById(R.id.ivCheckIcon)

        companion object {
            // AdapterClickListener kind 2.
            @JvmStatic
            fun onItemClicked(adapter: AllIconsAdapter, position: Int, item: IconItem, v: View) {
                adapter.onIconClick(position, item, item.iconName !in adapter.checked)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemVH(LayoutInflater.from(parent.context).inflate(R.layout.item_all_icons, parent, false))

    override fun onBindViewHolder(holder: ItemVH, position: Int) {
        val item = items[position]
        holder.title.text = item.iconName
        holder.check.visibility = if (item.iconName in checked) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener(AdapterClickListener(this, position, item, 2))
    }
}
