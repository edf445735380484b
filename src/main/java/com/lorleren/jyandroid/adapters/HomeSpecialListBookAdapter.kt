/*
 * Shows a fixed list of products in a RecyclerView, each row showing a cover image and a title.
 * Every ViewHolder sets itself as the click handler of its row when it is created. A tap then
 * looks up the product at the holder's current position and passes it to the OnItemClickListener
 * given to the constructor.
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

class HomeSpecialListBookAdapter(
    private val products: List<TclProductItem>,
    private val listener: OnItemClickListener
) :
    RecyclerView.Adapter<HomeSpecialListBookAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onProductItemClick(product: TclProductItem)
    }

    inner class ViewHolder(val view: View) : RecyclerView.ViewHolder(view), View.OnClickListener {
        val coverImage: ImageView = view.findViewById(R.id.cover_image)
        val title: TextView = view.findViewById(R.id.book_title)

        init {
            view.setOnClickListener(this)
        }

        override fun onClick(v: View?) {
            // adapterPosition is NO_POSITION while the holder is being removed or has not been
            // laid out yet, so the check keeps products from being indexed with -1 during those
            // moments.
            val position = adapterPosition
            if (position != RecyclerView.NO_POSITION) {
                val product = products[position]
                listener.onProductItemClick(product)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.home_book_item, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return products.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val product = products[position]
        // Glide is tied to the item view, so the load follows that view's lifetime and replaces
        // any image a recycled holder still shows.
        Glide.with(holder.itemView).load(product.coverImage).into(holder.coverImage)

        holder.title.text = product.title
    }
}
