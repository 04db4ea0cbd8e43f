/*
 * The battery picker of the edit screen and the customize tab: the battery files of one catalogue
 * folder (folderName, e.g. emoji_battery, of category) in item_small_emoji, loaded with Glide.
 * setData replaces the files. The chosen file (selectedName) is framed; while isLocked every item
 * carries the watch-ad mark. A tap reports the position, the file and whether it is locked.
 */
package com.talrirel.battery.animation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.server.FileItem

class AllEmojiBatteriesAdapter(
    private val onItemClick: (Int, FileItem, Boolean) -> Unit,
    val category: String,
    val folderName: String,
    isLocked: Boolean
) : RecyclerView.Adapter<AllEmojiBatteriesAdapter.ViewHolder>() {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.emojiIcon)
        val selected: View = view.findViewById(R.id.selectedOverlay)
        val locked: View = view.findViewById(R.id.watchAdItem)
    }

    private val files = mutableListOf<FileItem>()

    @SuppressLint("NotifyDataSetChanged")
    var isLocked = isLocked
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("NotifyDataSetChanged")
    var selectedName: String? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(list: List<FileItem>) {
        files.clear()
        files.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = files.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_small_emoji, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = files[position]
        Glide.with(holder.icon).load(file.url).into(holder.icon)
        holder.selected.isVisible = file.name == selectedName
        holder.locked.isVisible = isLocked
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(pos, files[pos], isLocked)
        }
    }
}
