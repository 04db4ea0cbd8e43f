/*
 * The gesture actions as a list of rows (item_action_scroll): the row of the selected action is
 * highlighted; a tap selects its row and tells onSelect its position and label.
 */
package com.talrirel.battery.animation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R

/**
 * Shows labelled rows and highlights each row whose actionName equals selectedActionName.
 * onItemClicked moves the selection to the given item, rebinds every row and then reports the
 * row's position and label to onSelect.
 */
class ActionScrollAdapter(
    private var selectedActionName: String,
    private val items: List<ActionScrollItem>,
    private val onSelect: (Int, String) -> Unit
) : RecyclerView.Adapter<ActionScrollAdapter.ActionScrollViewHolder>() {

    class ActionScrollViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val actionScrollLabel: TextView = view.findViewById(R.id.actionScrollLabel)

        companion object {
            @SuppressLint("NotifyDataSetChanged")
            @JvmStatic
            fun onItemClicked(position: Int, adapter: ActionScrollAdapter, item: ActionScrollItem, view: View) {
                // Stored before the rebind so that onBindViewHolder compares each row with the new
                // name.
                adapter.selectedActionName = item.actionName
                // Every row is rebound because the previously highlighted position is not kept;
                // only the rebind clears its highlight.
                adapter.notifyDataSetChanged()
                // onSelect gets the label, not the actionName used for matching.
                adapter.onSelect(position, item.label)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ActionScrollViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_action_scroll, parent, false))

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: ActionScrollViewHolder, position: Int) {
        val item = items[position]
        holder.actionScrollLabel.text = item.label
        // Matching is by name, so duplicate names highlight together, and an unknown name
        // highlights no row.
        holder.itemView.isSelected = item.actionName == selectedActionName
        holder.itemView.setOnClickListener(AdapterClickListener(position, this, item))
    }
}
