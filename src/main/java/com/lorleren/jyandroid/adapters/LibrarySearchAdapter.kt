/*
 * Binds Library rows into the search_result_item layout, which ShopSearchAdapter also uses. Each
 * row shows the title, a Glide-loaded cover and the first entry of the intro array inside the
 * row's metadataJson. The list passed in is read by position on each bind and tap. A tap reports
 * the Library at the holder's current position to the listener.
 */
package com.lorleren.jyandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.database.library.Library
import org.json.JSONArray
import org.json.JSONObject

class LibrarySearchAdapter(
    private val library: MutableList<Library>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<LibrarySearchAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onLibraryItemClick(library: Library)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val title: TextView = view.findViewById(R.id.title_text)
        val intro: TextView = view.findViewById(R.id.book_intro)
        val coverImage: ImageView = view.findViewById(R.id.cover_image)

        init {
            // Only the root row view is registered for clicks, so the title, intro and cover have
            // no handlers of their own.
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // A holder without a current position, such as one being removed, ignores the tap.
            if (position != RecyclerView.NO_POSITION) {
                val libraryItem = library[position]
                listener.onLibraryItemClick(libraryItem)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_result_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * metadataJson must parse as a JSON object with an "intro" array. Otherwise JSONObject or
     * getJSONArray throws during binding. The parse repeats on every bind.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val libraryItem = library[position]
        val metadata = JSONObject(libraryItem.metadataJson)
        // Only the intro array is read from the metadata object, and any other fields are ignored
        // here.
        val introductionArray: JSONArray = metadata.getJSONArray("intro")

        // Load cover image with Glide
        Glide.with(holder.itemView)
            .load(libraryItem.coverImage)
            .into(holder.coverImage)

        holder.title.text = libraryItem.title
        // Only the first intro entry is shown; an empty array leaves the field empty.
        holder.intro.text = introductionArray.optString(0)
    }

    override fun getItemCount(): Int {
        // Unlike the recent-books adapter, every entry in the list is shown, with no cap.
        return library.size
    }
}
