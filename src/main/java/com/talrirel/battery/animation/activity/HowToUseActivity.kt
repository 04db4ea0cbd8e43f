/*
 * Shows how to use the app as four pages, one step picture each. Next moves to the following
 * page and closes the screen after the last, skip closes it at once, and back returns to the
 * previous page or closes the screen from the first. HowToClickListener forwards the three clicks
 * to the handlers below.
 */
package com.talrirel.battery.animation.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.talrirel.battery.animation.BaseActivity
import com.talrirel.battery.animation.R

/**
 * Everything hangs on the pager's current item. Next and back in the companion only change
 * pager.currentItem, and the page-change callback then calls showStep to redraw the counter and
 * the button label, so swipes and clicks update the screen the same way. StepAdapter makes one
 * full-size picture per entry of steps. The adapter's item count, the counter's total and every
 * last-page check read that same list, so adding a drawable to steps adds a page with no other
 * change.
 */
class HowToUseActivity : BaseActivity() {

    /**
     * The list order is the page order. Its size is the counter's total, and lastIndex (3 for
     * these four pictures) marks the page where next finishes the screen.
     */
    private val steps = listOf(
        R.drawable.how_to_use_step_1,
        R.drawable.how_to_use_step_2,
        R.drawable.how_to_use_step_3,
        R.drawable.how_to_use_step_4
    )

    /**
     * All three are set in onCreate before any click listener is attached, so the companion
     * handlers can read them safely.
     */
    private lateinit var pager: ViewPager2
    private lateinit var stepCount: TextView
    private lateinit var nextButton: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_how_to_use)
        pager = findViewById(R.id.viewHowToUse)
        stepCount = findViewById(R.id.tvStepCount)
        nextButton = findViewById(R.id.btnNext)

        pager.adapter = StepAdapter(steps)
        // This fires for user swipes and also when a handler sets currentItem, so neither handler
        // has to call showStep itself.
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                showStep(position)
            }
        })
        // Sets the first page's labels directly, giving "1/4" and next.
        showStep(0)

        nextButton.setOnClickListener(HowToClickListener(this, 0))
        findViewById<View>(R.id.btnSkip).setOnClickListener(HowToClickListener(this, 1))
        findViewById<View>(R.id.btnBack).setOnClickListener(HowToClickListener(this, 2))
    }

    /**
     * The counter reads "2/4" on the second page, and next becomes done on the last.
     */
    @SuppressLint("SetTextI18n")
    private fun showStep(position: Int) {
        // Positions start at zero, so the second page (position 1) reads "2/4".
        stepCount.text = "${position + 1}/${steps.size}"
        // With four steps only position 3 takes the done label; pages 0 to 2 show next.
        nextButton.setText(if (position == steps.lastIndex) R.string.done else R.string.next)
    }

    private class StepAdapter(private val images: List<Int>) :
        RecyclerView.Adapter<StepAdapter.Holder>() {

        class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
            /**
             * Pages are built in code without a layout. MATCH_PARENT is needed because ViewPager2
             * rejects pages that do not fill it.
             */
            val image = ImageView(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
                )
                // FIT_CENTER scales the whole picture into the page without cropping it.
                scaleType = ImageView.ScaleType.FIT_CENTER
            }
            return Holder(image)
        }

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The position indexes the list directly. It stays in range because getItemCount
            // reports images.size.
            holder.image.setImageResource(images[position])
        }

        override fun getItemCount(): Int = images.size
    }

    companion object {
        @JvmStatic
        fun onNextClick(activity: HowToUseActivity, view: View) {
            val pager = activity.pager
            // From page 2 of 0..3 this moves to page 3. On page 3 there is no next page, so the
            // click closes the screen instead.
            if (pager.currentItem < activity.steps.lastIndex) {
                pager.currentItem = pager.currentItem + 1
            } else {
                activity.finish()
            }
        }

        @JvmStatic
        fun onSkipClick(activity: HowToUseActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onBackClick(activity: HowToUseActivity, view: View) {
            val pager = activity.pager
            // On the first page (item 0) there is nothing to go back to, so the screen closes.
            if (pager.currentItem > 0) {
                pager.currentItem = pager.currentItem - 1
            } else {
                activity.finish()
            }
        }
    }
}
