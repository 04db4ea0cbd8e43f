/*
 * The widget grid of one category page (ViewPagerWidgetItemFragment). Its rows: the match widget
 * card first (item_fifa_widget, opens FifaWidgetApplyActivity), then the category's widgets
 * (item_all_widget; a tap calls callback with the widget's place in the list and the widget), with
 * a native ad after every AD_EVERY widgets when showNativeAd, and a native ad row last, which
 * NativeListAdHelper collapses when showNativeAd is false. The first and last rows and the ad rows
 * fill the grid's width (the fragment's span lookup). imageSize sizes the watch-ad badge, shown
 * with the ads (a free user unlocks a widget with a rewarded ad), and settingIconSize the edit
 * icon. themeTab names the page's ad slots.
 */
package com.talrirel.battery.animation.adapter

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.activity.FifaWidgetApplyActivity
import com.talrirel.battery.animation.ads.NativeListAdHelper
import com.talrirel.battery.animation.utils.AnimationUtils
import com.talrirel.battery.animation.widget.WidgetItem

class AllWidgetAdapter(
    private val callback: (Int, WidgetItem) -> Unit,
    private val imageSize: Int,
    private val settingIconSize: Int,
    private val showNativeAd: Boolean,
    private val themeTab: String
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var widgets: List<WidgetItem> = emptyList()

    fun submitList(list: List<WidgetItem>) {
        widgets = list
        notifyDataSetChanged()
    }

    // Ad rows between widgets: one after each full AD_EVERY, none after the last widget.
    private val adsBetween: Int
        get() = if (showNativeAd && widgets.isNotEmpty()) (widgets.size - 1) / AD_EVERY else 0

    override fun getItemCount(): Int = widgets.size + adsBetween + 2

    fun isNativeAdPosition(position: Int): Boolean =
        position == itemCount - 1 || (showNativeAd && position > 0 && position % (AD_EVERY + 1) == 0)

    // With ads, every (AD_EVERY + 1)th row is an ad: row 8 holds widget 6 (rows 1-6, ad at 7).
    private fun widgetIndex(position: Int): Int =
        if (showNativeAd) position - 1 - position / (AD_EVERY + 1) else position - 1

    override fun getItemViewType(position: Int): Int = when {
        position == 0 -> TYPE_MATCH
        isNativeAdPosition(position) -> TYPE_AD
        else -> TYPE_WIDGET
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            TYPE_MATCH -> object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_fifa_widget, parent, false)) {}
            TYPE_AD -> object : RecyclerView.ViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}
            else -> WidgetViewHolder(inflater.inflate(R.layout.item_all_widget, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val context = holder.itemView.context
        when (holder.itemViewType) {
            TYPE_MATCH -> holder.itemView.setOnClickListener {
                context.startActivity(Intent(context, FifaWidgetApplyActivity::class.java))
            }
            TYPE_AD -> {
                val activity = context as? Activity ?: return
                NativeListAdHelper.bind(
                    module = NativeListAdHelper.Module.WIDGET,
                    activity = activity,
                    adUnitId = AnimationUtils.getNativeInsideId(),
                    hasNoAds = !showNativeAd,
                    isConnected = AnimationUtils.isInternetAvailable(activity),
                    container = holder.itemView as FrameLayout,
                    slotKey = "${themeTab}_$position"
                )
            }
            else -> (holder as WidgetViewHolder).bind(widgetIndex(position))
        }
    }

    private inner class WidgetViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val preview: ImageView = view.findViewById(R.id.widgetPreview)
        private val watchAd: ImageView = view.findViewById(R.id.watchAdItem)
        private val editIcon: ImageView = view.findViewById(R.id.applyIcon)

        fun bind(index: Int) {
            val item = widgets[index]
            val context = itemView.context
            // Previews are drawables named in index.json.
            preview.setImageResource(
                context.resources.getIdentifier(item.previewList.first(), "drawable", context.packageName)
            )
            watchAd.layoutParams = watchAd.layoutParams.apply { width = imageSize; height = imageSize }
            watchAd.visibility = if (showNativeAd) View.VISIBLE else View.GONE
            editIcon.layoutParams = editIcon.layoutParams.apply { width = settingIconSize; height = settingIconSize }
            itemView.setOnClickListener { callback(index, item) }
        }
    }

    private companion object {
        const val AD_EVERY = 6
        const val TYPE_MATCH = 0
        const val TYPE_WIDGET = 1
        const val TYPE_AD = 2
    }
}
