/*
 * Shows TclProductItem search results in search_result_item rows with the title, a Glide-loaded
 * cover and the first intro entry, and passes the tapped product to the listener. It follows the
 * same pattern as LibrarySearchAdapter, except that intro comes straight from the item, so no JSON
 * is parsed here.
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
import com.lorleren.jyandroid.protocols.TclProductItem

class ShopSearchAdapter(
    private val products: MutableList<TclProductItem>,
    private val listener: OnItemClickListener
) : RecyclerView.Adapter<ShopSearchAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onShopItemClick(product: TclProductItem)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val title: TextView = view.findViewById(R.id.title_text)
        val intro: TextView = view.findViewById(R.id.book_intro)
        val coverImage: ImageView = view.findViewById(R.id.cover_image)

        init {
            // Only the root row view is registered for clicks. The handler resolves the holder's
            // current position and skips the tap when it is NO_POSITION.
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val product = products[position]
                listener.onShopItemClick(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.search_result_item, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The list is read by position on each bind, so changes to it appear only after the
        // adapter is notified.
        val product = products[position]

        // Load cover image with Glide
        Glide.with(holder.itemView)
            .load(product.coverImage)
            .into(holder.coverImage)

        holder.title.text = product.title
        // A null or empty intro leaves the field empty.
        holder.intro.text = product.intro?.firstOrNull()
    }

    override fun getItemCount(): Int {
        // Every product in the list is shown, with no cap.
        return products.size
    }
}
