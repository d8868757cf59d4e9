/*
 * Shows a live's products as cards in a RecyclerView, filled from an array that submitProducts
 * replaces whole. Each bind loads the image with Glide and puts the price and any sale price into
 * the yen string resource. Both the details button and the card itself go to the same click
 * callback with that product.
 */
package tv.every.check.sdk.presentation.adapter

import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.ProductItemHolder
import com.bumptech.glide.Glide
import resources.R
import tv.every.check.sdk.data.resource.entity.CheckProduct
import tv.every.check.sdk.ext.NumberFormatUtil

/**
 * The products of a live, as cards; the details button (or the card) picks one.
 */
class LiveProductsAdapter(
    private val context: Context,
    private val listener: OnProductClickListener
) : RecyclerView.Adapter<LiveProductsAdapter.ViewHolder>() {

    interface OnProductClickListener {
        fun onProductClick(product: CheckProduct)
    }

    class ViewHolder(val holder: ProductItemHolder) : RecyclerView.ViewHolder(holder.root)

    private var products: Array<CheckProduct> = arrayOf()

    /**
     * Keeps the given array as is and redraws every card, because notifyDataSetChanged carries no
     * per-item change information.
     */
    fun submitProducts(products: Array<CheckProduct>) {
        this.products = products
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = products.size

    /**
     * Inflates with the parent for layout parameters but does not attach the view; RecyclerView
     * adds it itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ProductItemHolder(LayoutInflater.from(context).inflate(R.layout.ck_live_product_item, parent, false)))

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        val product = products[position]
        val holder = viewHolder.holder
        Glide.with(context).load(product.imageUrl).into(holder.imageView)
        holder.shopNameTextView.text = product.shopName
        holder.nameTextView.text = product.name
        holder.priceTextView.text =
            context.getString(R.string.price_yen_format, NumberFormatUtil.formatWithCommas(product.price.toLong()))
        val sale = product.sale
        // Visibility is set in both cases because holders are reused: otherwise a card that showed
        // a sale would keep its sale group for a product without one.
        holder.saleGroup.visibility = if (sale != null) View.VISIBLE else View.GONE
        if (sale != null) {
            holder.normalPriceTextView.text =
                context.getString(R.string.price_yen_format, NumberFormatUtil.formatWithCommas(sale.originalPrice.toLong()))
            holder.normalPriceTextView.paintFlags = holder.normalPriceTextView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            holder.salePercentageTextView.text = sale.message
        }
        // Listeners are replaced on every bind, so a reused holder reports the product it now
        // shows.
        holder.detailsButton.setOnClickListener { listener.onProductClick(product) }
        holder.root.setOnClickListener { listener.onProductClick(product) }
    }
}
