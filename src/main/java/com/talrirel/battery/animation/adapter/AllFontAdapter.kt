/*
 * The clock fonts of the status bar (item_all_fonts), each drawn in its own typeface. A tap reports
 * the position, the font and whether it is locked (Pro or a rewarded ad).
 */
package com.talrirel.battery.animation.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.model.IconItem

class AllFontAdapter(
    private val items: List<IconItem>,
    private val onFontClick: (Int, IconItem, Boolean) -> Unit
) : RecyclerView.Adapter<AllFontAdapter.ItemVH>() {

    /** Fonts still locked, by name; the chosen font's name. */
    val locked = mutableSetOf<String>()
    var selected: String? = null

    class ItemVH(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val crown: ImageView = view.findViewById(R.id.ivCrown)

        companion object {
            // AdapterClickListener kind 1.
            @JvmStatic
            fun onItemClicked(adapter: AllFontAdapter, position: Int, item: IconItem, v: View) {
                adapter.onFontClick(position, item, item.iconName in adapter.locked)
            }
        }
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemVH(LayoutInflater.from(parent.context).inflate(R.layout.item_all_fonts, parent, false))

    override fun onBindViewHolder(holder: ItemVH, position: Int) {
        val item = items[position]
        holder.title.text = "12:30"
        holder.title.typeface = Typeface.create(item.iconName, Typeface.NORMAL)
        holder.itemView.isSelected = item.iconName == selected
        holder.crown.visibility = if (item.iconName in locked) View.VISIBLE else View.GONE
        holder.itemView.setOnClickListener(AdapterClickListener(this, position, item, 1))
    }
}
