/*
 * Builds shop product rows for a list backed by BaseAdapter: title, Glide-loaded cover, optional
 * gray and green tags, and a more button that opens a popup menu. The menu shows the product's
 * one-time purchase price in color and routes the detail, buy and trial items to the matching
 * listener method with the row's ComplexProduct. In each ComplexProduct, tclProduct supplies the
 * display fields and storeProduct supplies the offer details.
 */
package com.lorleren.jyandroid.adapters

import android.os.Build
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import com.bumptech.glide.Glide
import com.lorleren.jyandroid.R
import com.lorleren.jyandroid.viewModels.ComplexProduct

class ShopAdapter(private val products: MutableList<ComplexProduct>, private val listener: OnItemClickListener): BaseAdapter() {

    interface OnItemClickListener {
        fun onItemDetailClick(product: ComplexProduct)
        fun onItemBuyClick(product: ComplexProduct)
        fun onItemTrialClick(product: ComplexProduct)
    }

    /**
     * A new row is inflated on every call and convertView is not used. Tag visibility therefore
     * always starts from the layout's own value before the checks below.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.shop_product_item, parent, false)
        val coverImage = view.findViewById<ImageView>(R.id.product_cover_image)
        val grayTagText = view.findViewById<TextView>(R.id.tag_gray_text)
        val greenTagText = view.findViewById<TextView>(R.id.tag_green_text)
        val titleText = view.findViewById<TextView>(R.id.product_title)
        val moreImage = view.findViewById<ImageView>(R.id.shop_more_image)

        val product = products[position]
        titleText.text = product.tclProduct.title
        Glide.with(parent)
            .load(product.tclProduct.coverImage)
            .into(coverImage)

        val darkTag = product.tclProduct.darkTag
        // The gray tag shows only when darkTag is set. The view is looked up as a TextView, so the
        // layout must declare tag_gray_text as one.
        if(darkTag != null){
            grayTagText.text = darkTag
            grayTagText.visibility = View.VISIBLE
        }

        // The green tag follows the same rule: it is filled and shown only when prettyTag is
        // non-null.
        val prettyTag = product.tclProduct.prettyTag
        if(prettyTag != null){
            greenTagText.text = prettyTag
            greenTagText.visibility = View.VISIBLE
        }

        // The popup is built anew on each tap of the more button and anchored to the cover image.
        // Its callbacks use the product captured for this row.
        moreImage.setOnClickListener {
            val popup = PopupMenu(parent.context, coverImage, Gravity.START)
            popup.menuInflater.inflate(R.menu.shop_more_menu, popup.menu)
            val color = parent.context.resources.getColor(R.color.price_foreground, null)
            val oneTimeOffer = product.storeProduct.oneTimePurchaseOfferDetails
            val spanStr = SpannableString("購買 ${oneTimeOffer?.formattedPrice}")
            // The span starts after the three-character prefix (two characters plus a space), so
            // only the price is colored. For example, with a formatted price of $4.99 the text is
            // 8 characters, and indices 3 to 8 are colored.
            spanStr.setSpan(ForegroundColorSpan(color), 3, spanStr.length, 0)
            popup.menu.findItem(R.id.shop_popup_buy).title = spanStr
            // setForceShowIcon is available from API 29, the first level above P, so older devices
            // show the menu with their default icon handling.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                popup.setForceShowIcon(true)
            }

            popup.setOnMenuItemClickListener { item: MenuItem ->
                when (item.itemId) {
                    R.id.shop_popup_detail -> {
                        listener.onItemDetailClick(product)
                    }
                    R.id.shop_popup_buy -> {
                        listener.onItemBuyClick(product)
                    }
                    R.id.shop_popup_trial -> {
                        listener.onItemTrialClick(product)
                    }
                }
                // Returning true marks every menu click as handled, including item ids not matched
                // above.
                true
            }

            popup.show()
        }

        return view
    }

    override fun getItem(position: Int): ComplexProduct {
        return products[position]
    }

    override fun getItemId(position: Int): Long {
        // Every row reports the same id, 0.
        return 0
    }

    override fun getCount(): Int {
        return products.size
    }
}
