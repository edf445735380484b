/*
 * Lists content-search hits in a RecyclerView, one row per ContentSearchResultItem showing its
 * excerpt, and hands a tapped row's item to the listener. The list is fixed when the adapter is
 * built, and each holder looks its item up by its current adapter position at click time.
 */
package com.lorleren.jyandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.lorleren.jyandroid.R

/**
 * One hit of a search in the open book: where it is (an EPUB CFI) and the text around it.
 */
data class ContentSearchResultItem(val cfi: String, val excerpt: String)

class ContentSearchAdapter(private val items: List<ContentSearchResultItem>, private val listener: OnItemClickListener): RecyclerView.Adapter<ContentSearchAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: ContentSearchResultItem)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val resultText: TextView = view.findViewById(R.id.result_text)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = bindingAdapterPosition
            // bindingAdapterPosition is NO_POSITION while a row is being removed or not yet bound,
            // so such taps are dropped instead of indexing items with -1.
            if (position != RecyclerView.NO_POSITION) {
                listener.onItemClick(items[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.content_search_result_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.resultText.text = items[position].excerpt
    }

    override fun getItemCount(): Int {
        return items.size
    }
}
