/*
 * The sticker picker of the edit screen and the customize tab: the sticker files of one catalogue
 * folder (folderName, e.g. emoji_sticker, of category) in item_small_emoji, loaded with Glide. With
 * isSingle the chosen file (selectedName) is framed; while isLocked every item carries the
 * watch-ad mark. A tap reports the position, the file and whether it is locked.
 */
package com.talrirel.battery.animation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.server.FileItem

class AllEmojiStickersAdapter(
    private val onStickerSelected: (Int, FileItem, Boolean) -> Unit,
    val category: String,
    val folderName: String,
    private val isSingle: Boolean
) : ListAdapter<FileItem, AllEmojiStickersAdapter.ViewHolder>(DIFF) {

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.emojiIcon)
        val selected: View = view.findViewById(R.id.selectedOverlay)
        val locked: View = view.findViewById(R.id.watchAdItem)
    }

    @SuppressLint("NotifyDataSetChanged")
    var isLocked = false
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_small_emoji, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val file = getItem(position)
        Glide.with(holder.icon).load(file.url).into(holder.icon)
        holder.selected.isVisible = isSingle && file.name == selectedName
        holder.locked.isVisible = isLocked
        holder.itemView.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onStickerSelected(pos, getItem(pos), isLocked)
        }
    }

    companion object {
        private val DIFF = object : DiffUtil.ItemCallback<FileItem>() {
            override fun areItemsTheSame(a: FileItem, b: FileItem) = a.url == b.url
            override fun areContentsTheSame(a: FileItem, b: FileItem) = a == b
        }
    }
}
