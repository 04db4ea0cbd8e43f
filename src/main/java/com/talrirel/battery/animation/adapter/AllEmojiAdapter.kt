/*
 * The grid of catalogue items: each item pairs a battery file with a sticker file, shown side by
 * side in item_all_emoji with Glide. The shimmer runs until the battery image is in; the watch-ad
 * icon marks locked items. A tap reports the position, both files and whether the item is locked.
 */
package com.talrirel.battery.animation.adapter

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.talrirel.battery.animation.databinding.ItemAllEmojiBinding
import com.talrirel.battery.animation.server.FileItem

/**
 * The lock flag belongs to the whole adapter, so every item in one grid is either locked or free,
 * and a tap always reports that same flag.
 */
class AllEmojiAdapter(
    private val isLocked: Boolean,
    private val onItemClick: (Int, FileItem, FileItem, Boolean) -> Unit
) : ListAdapter<Pair<FileItem, FileItem>, AllEmojiAdapter.EmojiViewHolder>(DIFF) {

    class EmojiViewHolder(val binding: ItemAllEmojiBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        EmojiViewHolder(ItemAllEmojiBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Holders are recycled, so each bind restarts the shimmer and shows it again, even if a
     * previous item's load had already hidden it.
     */
    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
        val (battery, sticker) = getItem(position)
        val b = holder.binding
        b.shimmerLayout.isVisible = true
        b.shimmerLayout.startShimmer()
        Glide.with(b.batteryPreview).load(battery.url)
            .listener(object : RequestListener<Drawable> {
                // Returning false lets Glide handle the failure as usual; the shimmer is not
                // stopped here, so it keeps running over a battery image that never loads.
                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean) = false
                // Only the battery image stops the shimmer; the sticker load below has no listener
                // and does not affect it.
                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    b.shimmerLayout.stopShimmer()
                    b.shimmerLayout.isVisible = false
                    // Returning false leaves Glide to put the drawable into batteryPreview itself.
                    return false
                }
            })
            .into(b.batteryPreview)
        Glide.with(b.emojiPreview).load(sticker.url).into(b.emojiPreview)
        b.watchAdItem.isVisible = isLocked
        /**
         * The position is read at tap time, so it follows later moves in the list, while battery
         * and sticker are the pair captured when this holder was bound.
         */
        b.bgMain.setOnClickListener {
            val pos = holder.bindingAdapterPosition
            if (pos != RecyclerView.NO_POSITION) onItemClick(pos, battery, sticker, isLocked)
        }
    }

    companion object {
        /**
         * Both checks compare the whole pair, so a pair with any changed file is never treated as
         * the same item; DiffUtil sees it as one item removed and another inserted.
         */
        private val DIFF = object : DiffUtil.ItemCallback<Pair<FileItem, FileItem>>() {
            override fun areItemsTheSame(a: Pair<FileItem, FileItem>, b: Pair<FileItem, FileItem>) = a == b
            override fun areContentsTheSame(a: Pair<FileItem, FileItem>, b: Pair<FileItem, FileItem>) = a == b
        }
    }
}
