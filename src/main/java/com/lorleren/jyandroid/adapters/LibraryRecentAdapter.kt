/*
 * Shows at most three RecentBook entries, each with a Glide-loaded cover, the title, a progress
 * bar whose width scales with progress, and the progress as a rounded percentage. The adapter
 * reads the list it was given by position on every bind and click. Taps on the row, the cover or
 * the read button all reach one handler.
 */
package com.lorleren.jyandroid.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.models.RecentBook
import kotlin.math.roundToInt

class LibraryRecentAdapter(
    private val recentBooks: MutableList<RecentBook>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<LibraryRecentAdapter.RecentViewHolder>() {

    interface OnItemClickListener {
        fun onRecentItemClick(recentBook: RecentBook)
    }

    /**
     * The same handler is registered on three views, so each of them produces an identical
     * callback for the row's book.
     */
    inner class RecentViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val coverImage: ImageView = view.findViewById(R.id.recent_cover_image)
        val bookTitle: TextView = view.findViewById(R.id.recent_book_title)
        val progressIndicator: LinearLayout = view.findViewById(R.id.recent_progress_indicator)
        val progressText: TextView = view.findViewById(R.id.recent_progress_text)
        val readButton: LinearLayout = view.findViewById(R.id.recent_read_button)

        init {
            itemView.setOnClickListener(this)
            coverImage.setOnClickListener(this)
            readButton.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            // NO_POSITION is returned while the holder has no current adapter position, for
            // example during removal, so such a tap is dropped.
            if (position != RecyclerView.NO_POSITION) {
                listener.onRecentItemClick(recentBooks[position])
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.library_recent_item, parent, false)
        return RecentViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecentViewHolder, position: Int) {
        val recentBook = recentBooks[position]
        // Progress is treated as a fraction of a 120 dp bar. For example, 0.5 at density 2.0 gives
        // round(120 × 0.5 × 2.0) = 120 px, and the 3 dp height gives 6 px.
        val width = (120f * recentBook.progress * holder.view.resources.displayMetrics.density).roundToInt()
        val height = (3f * holder.view.resources.displayMetrics.density).roundToInt()

        Glide.with(holder.itemView)
            .load(recentBook.book.coverImage)
            .into(holder.coverImage)

        holder.bookTitle.text = recentBook.book.title
        // New layout params are set on every bind, so a recycled holder does not keep the previous
        // book's bar width.
        val progressLayoutParams = LinearLayout.LayoutParams(width, height)
        holder.progressIndicator.layoutParams = progressLayoutParams
        val percentage = (recentBook.progress * 100).roundToInt()
        holder.progressText.text = "$percentage%"
    }

    override fun getItemCount(): Int {
        // The count is capped at three, so only the first three list entries are ever bound or
        // clickable.
        return minOf(3, recentBooks.size)
    }
}
