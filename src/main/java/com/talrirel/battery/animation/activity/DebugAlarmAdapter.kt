/*
 * Shows one row per notification ID, pairing the content from
 * NotificationScheduler.getNotificationData with the time in scheduledAlarms under the same ID.
 * Both collections are fixed at construction and there is no update method, so new data needs a
 * new adapter. The trigger button hands the row's ID back to onTriggerClick.
 */
package com.talrirel.battery.animation.activity

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.utils.NotificationScheduler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DebugAlarmAdapter(
    private val ids: List<Int>,
    private val scheduledAlarms: Map<Int, Long>,

    private val onTriggerClick: (Int) -> Unit
) : RecyclerView.Adapter<DebugAlarmAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_debug_alarm, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val id = ids[position]
        val data: NotificationScheduler.NotificationData = NotificationScheduler.getNotificationData(id)

        holder.tvId.text = "ID: ${data.id}"


        val scheduleTime = scheduledAlarms[id]
        if (scheduleTime != null) {
            // Status is judged once at bind time against the clock. A row bound a minute before
            // its alarm keeps showing Upcoming until it is bound again.
            val isExpired = scheduleTime < System.currentTimeMillis()
            val sdf = SimpleDateFormat("MMM dd, yyyy h:mm a", Locale.getDefault())
            val dateStr = sdf.format(Date(scheduleTime))
            if (isExpired) {
                holder.tvScheduleInfo.text = "[Expired] $dateStr"
                holder.tvScheduleInfo.setTextColor(Color.RED)
            } else {
                holder.tvScheduleInfo.text = "[Upcoming] $dateStr"
                holder.tvScheduleInfo.setTextColor(Color.parseColor("#388E3C"))
            }
        } else {
            // An ID missing from the map shows Not scheduled in gray; for example, ids holds 3 but
            // scheduledAlarms has no key 3.
            holder.tvScheduleInfo.text = "Not scheduled"
            holder.tvScheduleInfo.setTextColor(Color.GRAY)
        }

        // Content
        holder.tvTitle.text = "${data.emoji} ${data.title}"
        holder.tvMessage.text = data.message


        // The listener captures this row's id and is replaced on every bind, so a recycled holder
        // never fires an old ID.
        holder.btnTrigger.setOnClickListener {
            onTriggerClick(id)
        }
    }

    override fun getItemCount(): Int = ids.size

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvId: TextView = view.findViewById(R.id.tvId)
        val tvScheduleInfo: TextView = view.findViewById(R.id.tvScheduleInfo)
        val tvTitle: TextView = view.findViewById(R.id.tvTitle)
        val tvMessage: TextView = view.findViewById(R.id.tvMessage)
        val btnTrigger: Button = view.findViewById(R.id.btnTrigger)
    }
}
