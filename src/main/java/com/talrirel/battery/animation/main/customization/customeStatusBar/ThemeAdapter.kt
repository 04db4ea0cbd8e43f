/*
 * The background themes of ThemeFragment (and CustomizeFragment): one row per IconItem, a tap
 * reports its position, the item and whether it is locked, which a theme never is.
 */
package com.talrirel.battery.animation.main.customization.customeStatusBar

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.model.IconItem

/**
 * Lists IconItems as text rows: each label is the item's iconName and its background is the
 * drawable with that same name. The constructor's margins are set on each row when it is created.
 * A tap reads the holder's position at that moment and passes it, with that item and false, to
 * onThemeItemClicked. DIFF matches rows by iconName, so submitList rebinds or moves rows instead
 * of recreating them.
 */
class ThemeAdapter(
    private val onThemeItemClicked: (Int, IconItem, Boolean) -> Unit,
    private val verticalMargin: Int,
    private val horizontalMargin: Int
) : ListAdapter<IconItem, ThemeAdapter.ViewHolder>(DIFF) {

    class ViewHolder(val label: TextView) : RecyclerView.ViewHolder(label)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        /**
         * The cast needs item_theme_row's root to be a TextView, because the holder keeps that
         * root as its label.
         */
        val row = LayoutInflater.from(parent.context).inflate(R.layout.item_theme_row, parent, false) as TextView
        (row.layoutParams as ViewGroup.MarginLayoutParams).setMargins(horizontalMargin, verticalMargin, horizontalMargin, verticalMargin)
        return ViewHolder(row)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = getItem(position)
        holder.label.text = item.iconName
        val context = holder.label.context
        // getIdentifier returns 0 when no drawable has this name, and setBackgroundResource(0)
        // clears the background, so the row still shows its text.
        holder.label.setBackgroundResource(context.resources.getIdentifier(item.iconName, "drawable", context.packageName))
        holder.itemView.setOnClickListener {
            // The position is read on tap, not at bind, so a row moved by a later update reports
            // its current item; NO_POSITION, as during removal, is ignored.
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onThemeItemClicked(pos, getItem(pos), false)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<IconItem>() {
            override fun areItemsTheSame(a: IconItem, b: IconItem) = a.iconName == b.iconName
            override fun areContentsTheSame(a: IconItem, b: IconItem) = a == b
        }
    }
}
