/*
 * A row of colour swatches (item_colors). A tap reports the position, the ARGB colour and whether
 * it is locked, which a colour never is (the same three arguments as the emoji pickers).
 */
package com.talrirel.battery.animation.adapter

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R

class AllColorsAdapter(
    private val onColorClick: (Int, Int, Boolean) -> Unit
) : ListAdapter<Int, AllColorsAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val fill: View = view.findViewById(R.id.fill)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_colors, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val color = getItem(position)
        // A grey ring keeps white and black swatches visible on any background.
        holder.fill.background = GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
            setStroke((holder.fill.resources.displayMetrics.density).toInt().coerceAtLeast(1), Color.GRAY)
        }
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onColorClick(pos, getItem(pos), false)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<Int>() {
            override fun areItemsTheSame(a: Int, b: Int) = a == b
            override fun areContentsTheSame(a: Int, b: Int) = a == b
        }
    }
}
