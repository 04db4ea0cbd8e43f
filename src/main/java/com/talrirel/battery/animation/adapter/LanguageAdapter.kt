/*
 * The app's languages as a list of rows (item_language): the selected row is highlighted and
 * checked; a tap (through ItemClickListener) selects the row and tells onLanguageSelected.
 */
package com.talrirel.battery.animation.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.talrirel.battery.animation.R
import com.talrirel.battery.animation.model.Language

/**
 * selectedCode starts from the constructor value and changes only in onLanguageClicked; a code
 * that matches no language leaves every row unselected.
 */
class LanguageAdapter(
    private val languages: List<Language>,
    private var selectedCode: String?,
    private val onLanguageSelected: (Language) -> Any?
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val textNativeName: TextView = view.findViewById(R.id.textNativeName)
        val ivCheckIcon: ImageView = view.findViewById(R.id.ivCheckIcon)
    }

    /** The selected language, or null while none of the list is selected. */
    val selectedLanguage: Language? get() = languages.find { it.code == selectedCode }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LanguageViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_language, parent, false))

    override fun getItemCount() = languages.size

    /**
     * Both the check icon and the background are set in each branch, so a recycled row never keeps
     * the marks of the language it showed before.
     */
    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = languages[position]
        val selected = language.code == selectedCode
        holder.textNativeName.text = language.nativeName
        holder.ivCheckIcon.setImageResource(if (selected) R.drawable.language_check else R.drawable.language_uncheck)
        holder.itemView.setBackgroundResource(if (selected) R.drawable.bg_selected_language else R.drawable.bg_unselect_language)
        // The listener receives this adapter, the holder and the bound language, so the tap
        // reports that language even if the holder is reused later.
        holder.itemView.setOnClickListener(ItemClickListener(this, holder, language, 2))
    }

    companion object {
        @SuppressLint("NotifyDataSetChanged")
        @JvmStatic
        fun onLanguageClicked(adapter: LanguageAdapter, holder: LanguageViewHolder, language: Language, view: View) {
            adapter.selectedCode = language.code
            adapter.notifyDataSetChanged()
            adapter.onLanguageSelected(language)
        }
    }
}
