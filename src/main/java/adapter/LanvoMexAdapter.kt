/*
 * Binds a list of LanvoMexTransactionData to rows that are all inflated from one layout.
 * updateList replaces the list and its two labels and redraws every row, and onBindViewHolder
 * passes each item to its holder's bind. Both clicks on a row go back to the TransactionListener
 * given at construction, carrying that row's item. type and status are only stored here, and
 * binding never reads them.
 */
package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.core.utils.applyTextColor
import com.melnotix.core.utils.loadImage
import com.melnotix.model.lanvomex.LanvoMexTransactionData
import com.melnotix.my.R

/**
 * Rows of the safe-deal transaction list: the deal's status header, the ad and its payment
 * summary, the action button the server labels, and the customer-support link when the deal
 * offers it. [type] is the role of the list (seller or buyer) and [status] its filter.
 */
class LanvoMexAdapter(
    private val listener: TransactionListener
) : RecyclerView.Adapter<LanvoMexAdapter.TransactionViewHolder>() {

    /**
     * The list is replaced only by updateList and is not edited in place here; the private setters
     * keep outside code to that path.
     */
    var items: MutableList<LanvoMexTransactionData> = mutableListOf()
        private set
    var type: String? = null
        private set
    var status: String? = null
        private set

    fun updateList(list: MutableList<LanvoMexTransactionData>?, type: String?, status: String?) {
        // A null list becomes an empty one, so getItemCount gives 0 and no row is bound.
        this.items = list ?: mutableListOf()
        this.type = type
        this.status = status
        // Every visible row is rebound, because the whole list may differ and no diff is computed.
        notifyDataSetChanged()
    }

    /**
     * All rows share one layout, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TransactionViewHolder =
        TransactionViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.inflate_safe_deal_sell_transaction, parent, false)
        )

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: TransactionViewHolder, position: Int) {
        holder.bind(items[position])
    }

    inner class TransactionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvHeaderTitle: TextView = view.findViewById(R.id.tvHeaderTitle)
        private val tvHeaderSubtitle: TextView = view.findViewById(R.id.tvHeaderSubtitle)
        private val ivAdImage: AppCompatImageView = view.findViewById(R.id.ivAdImage)
        private val tvAdSubject: TextView = view.findViewById(R.id.tvAdSubject)
        private val tvPriceLabel: TextView = view.findViewById(R.id.tvPriceLabel)
        private val tvPrice: TextView = view.findViewById(R.id.tvPrice)
        private val tvTotalLabel: TextView = view.findViewById(R.id.tvTotalLabel)
        private val tvTotal: TextView = view.findViewById(R.id.tvTotal)
        private val bPayment: TextView = view.findViewById(R.id.bPayment)
        private val tvCustomerSupport: TextView = view.findViewById(R.id.tvCustomerSupport)
        /**
         * This is captured once per holder from the freshly inflated layout, before any bind. A
         * recycled row whose item has no customerSupportMsg then falls back to the layout's own
         * text rather than the previous item's message.
         */
        private val defaultSupportText: CharSequence? = tvCustomerSupport.text

        fun bind(data: LanvoMexTransactionData) {
            tvHeaderTitle.text = data.header?.title
            tvHeaderTitle.applyTextColor<Any>(data.header?.fontColor)
            tvHeaderSubtitle.text = data.header?.subTitle
            loadImage(ivAdImage, data.adImage)
            tvAdSubject.text = data.adSubject
            tvPriceLabel.text = data.payment?.priceLabel
            tvPrice.text = data.payment?.price
            tvTotalLabel.text = data.payment?.totalLabel
            tvTotal.text = data.payment?.total

            // The button shows only when the server gives it a label.
            val label = data.button?.label
            bPayment.visibility = if (label.isNullOrBlank()) View.GONE else View.VISIBLE
            bPayment.text = label
            // The listener is reset on each bind, so a recycled holder reports the item it now
            // shows, not one it showed earlier.
            bPayment.setOnClickListener { listener.onActionClick(data) }

            // Only isCustomerSupport == true shows the link; false and null both hide it.
            tvCustomerSupport.visibility =
                if (data.isCustomerSupport == true) View.VISIBLE else View.GONE
            // The text is reset on every bind, even while the link is hidden, so a recycled row
            // never keeps another item's message.
            if (!data.customerSupportMsg.isNullOrBlank()) {
                tvCustomerSupport.text = data.customerSupportMsg
            } else {
                tvCustomerSupport.text = defaultSupportText
            }
            tvCustomerSupport.setOnClickListener { listener.onCustomerSupportClick(data) }
        }
    }

    /**
     * Both callbacks receive the item captured at bind time rather than an adapter position.
     */
    interface TransactionListener {
        fun onActionClick(data: LanvoMexTransactionData)
        fun onCustomerSupportClick(data: LanvoMexTransactionData)
    }
}
