/*
 * Shows tutorial balloons over rows of a transactions list, anchored to views inside the
 * RecyclerView's current view holders. scheduleSpotlights is the entry point: after a 300 ms delay
 * on the calling thread's looper, showSpotlights picks the seller or buyer path from userRole.
 * Each path scans the transactions for matching header titles or button labels and looks up the
 * anchor view at that adapter position. It shows a balloon only when an anchor was found and the
 * matching SharedPreferencesUtils flag is still false. The dismiss objects set those flags on
 * click, which stops later calls from showing that balloon.
 */
package lanvomex

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import com.melnotix.core.utils.SharedPreferencesUtils
import com.melnotix.core.utils.TutorialBalloon.createTutorialBalloon
import com.melnotix.core.utils.TutorialBalloon.updateView
import com.melnotix.model.lanvomex.LanvoMexTransactionData
import com.skydoves.balloon.Balloon
import com.melnotix.my.R
import app.ui.util.ViewUtils

/**
 * A null transactions list makes the scheduled run do nothing. A null recyclerView leaves every
 * anchor null, so balloons are built but none is shown.
 */
internal class TransactionSpotlight(
    private var recyclerView: RecyclerView?,
    private var lifecycle: LifecycleOwner,
    private var context: Context,
    private var transactions: List<LanvoMexTransactionData>?,
    private var userRole: String?,
) {

    /**
     * findViewHolderForAdapterPosition returns null for rows that are not laid out, so a matching
     * row that is scrolled off screen gives no anchor and no balloon.
     */
    private fun showBuyerSpotlights(transactions: List<LanvoMexTransactionData>) {
        var paymentSummaryViewSellerPaid: View? = null
        var paymentSummaryViewSellerAccepted: View? = null
        var paymentSummaryViewSellerRejected: View? = null
        var paymentSummaryViewDealCompleted: View? = null

        // The first "PAID" item is remembered; the first seller response or completion ends the search
        for ((index, data) in transactions.withIndex()) {
            // The null test means a later PAID row is tried only while no anchor has been found,
            // so an off-screen first PAID row falls through to the next visible one.
            if (data.header?.title.equals("PAID", ignoreCase = true) && paymentSummaryViewSellerPaid == null) {
                paymentSummaryViewSellerPaid =
                    recyclerView?.findViewHolderForAdapterPosition(index)?.let { holder ->
                        ViewUtils.findViewInHolder(
                            holder,
                            R.id.vPaymentSummary,
                        )
                    }
            }
            if (data.header?.title.equals("SELLER ACCEPTED", ignoreCase = true)) {
                paymentSummaryViewSellerAccepted =
                    recyclerView?.findViewHolderForAdapterPosition(index)?.let { holder ->
                        ViewUtils.findViewInHolder(
                            holder,
                            R.id.vPaymentSummary,
                        )
                    }
                // Breaks even when the lookup above returned null, so an off-screen accepted row
                // ends the search with no balloon. For example, titles PAID, SELLER REJECTED, DEAL
                // COMPLETED anchor the paid balloon at index 0 and the rejected balloon at index
                // 1, and index 2 is never read.
                break
            }
            if (data.header?.title.equals("SELLER REJECTED", ignoreCase = true)) {
                paymentSummaryViewSellerRejected =
                    recyclerView?.findViewHolderForAdapterPosition(index)?.let { holder ->
                        ViewUtils.findViewInHolder(
                            holder,
                            R.id.vPaymentSummary,
                        )
                    }
                break
            }
            if (data.header?.title.equals("DEAL COMPLETED", ignoreCase = true)) {
                paymentSummaryViewDealCompleted =
                    recyclerView?.findViewHolderForAdapterPosition(index)?.let { holder ->
                        ViewUtils.findViewInHolder(
                            holder,
                            R.id.vPaymentSummary,
                        )
                    }
                break
            }
        }

        // All four balloons are built on every call, but only those with a found anchor and an
        // unset flag are shown. At most one of accepted, rejected or completed can appear, beside
        // an optional paid balloon.
        val sellerPaidSpotLightBalloon =
            createBalloon(
                context.getString(R.string.spotlight_first_transaction_title),
                context.getString(R.string.spotlight_seller_paid),
                "",
                context.getString(R.string.ok_got_it),
            )
        // Clicking this balloon runs PaidSpotlightDismiss, which sets the flag tested here. The
        // other three buyer balloons follow the same pattern, each with its own flag.
        if (paymentSummaryViewSellerPaid != null && SharedPreferencesUtils.isSellerPaidListSpotLight.not()) {
            sellerPaidSpotLightBalloon.showAlignBottom(paymentSummaryViewSellerPaid)
            sellerPaidSpotLightBalloon.setOnBalloonClickListener(PaidSpotlightDismiss)
        }

        val sellerAcceptedSpotLightBalloon =
            createBalloon(
                context.getString(R.string.spotlight_seller_respond_title),
                context.getString(R.string.spotlight_seller_accepted),
                "",
                context.getString(R.string.ok_got_it),
            )
        if (paymentSummaryViewSellerAccepted != null &&
            SharedPreferencesUtils.isSellerAcceptedListSpotLight.not()
        ) {
            sellerAcceptedSpotLightBalloon.showAlignBottom(paymentSummaryViewSellerAccepted)
            sellerAcceptedSpotLightBalloon.setOnBalloonClickListener(AcceptedSpotlightDismiss)
        }

        val sellerRejectedSpotLightBalloon =
            createBalloon(
                context.getString(R.string.spotlight_seller_respond_title),
                context.getString(R.string.spotlight_seller_rejected),
                "",
                context.getString(R.string.ok_got_it),
            )
        if (paymentSummaryViewSellerRejected != null &&
            SharedPreferencesUtils.isSellerRejectedListSpotLight.not()
        ) {
            sellerRejectedSpotLightBalloon.showAlignBottom(paymentSummaryViewSellerRejected)
            sellerRejectedSpotLightBalloon.setOnBalloonClickListener(RejectedSpotlightDismiss)
        }

        val dealCompletedSpotLightBalloon =
            createBalloon(
                context.getString(R.string.spotlight_deal_completed_title),
                context.getString(R.string.spotlight_deal_completed),
                "",
                context.getString(R.string.ok_got_it),
            )
        if (paymentSummaryViewDealCompleted != null &&
            SharedPreferencesUtils.isSellerCompletedListSpotLight.not()
        ) {
            dealCompletedSpotLightBalloon.showAlignBottom(paymentSummaryViewDealCompleted)
            dealCompletedSpotLightBalloon.setOnBalloonClickListener(CompletedSpotlightDismiss)
        }
    }

    /**
     * Builds each balloon from the shared tutorial builder, bound to lifecycle, with a top margin
     * of 4 and the arrow at 0.85 of the balloon's width. It then fills in the title, subtitle,
     * step counter and button text through updateView. Buyer balloons and the seller's first
     * balloon pass an empty count.
     */
    private fun createBalloon(
        title: String,
        subTitle: String,
        count: String,
        buttonText: String,
    ): Balloon {
        val tutorialBuilder = createTutorialBalloon(context, lifecycle)
        tutorialBuilder.setMarginTop(4)
        tutorialBuilder.setArrowPosition(0.85f)
        val balloon = tutorialBuilder.build()
        balloon.updateView(title, subTitle, count, buttonText)
        return balloon
    }

    /**
     * Anchors are the bPayment buttons of the first rows labelled RESPOND TO BUYER or ITEM
     * DELIVERED. Unlike the buyer scan there is no break, so the whole list is read. Each anchor
     * keeps being tried on later matching rows while its lookup stays null.
     */
    private fun showSellerSpotlights(transactions: List<LanvoMexTransactionData>) {
        var bPaymentPayNow: View? = null
        var bPaymentItemDelivered: View? = null
        for ((index, data) in transactions.withIndex()) {
            if (data.button?.label.equals("RESPOND TO BUYER", ignoreCase = true) && bPaymentPayNow == null) {
                bPaymentPayNow =
                    recyclerView?.findViewHolderForAdapterPosition(index)?.let { holder ->
                        ViewUtils.findViewInHolder(
                            holder,
                            R.id.bPayment,
                        )
                    }
            }
            if (data.button?.label.equals("ITEM DELIVERED", ignoreCase = true) && bPaymentItemDelivered == null) {
                bPaymentItemDelivered =
                    recyclerView?.findViewHolderForAdapterPosition(index)?.let { holder ->
                        ViewUtils.findViewInHolder(
                            holder,
                            R.id.bPayment,
                        )
                    }
            }
        }

        // The first balloon has no step count. The next two form a numbered pair whose counter
        // text comes from tutorial_count with the arguments (1, 2) and (2, 2).
        val firstSpotLightBalloon = createBalloon(
            context.getString(
                R.string.spotlight_first_transaction_title,
            ),
            context.getString(
                R.string.spotlight_first_transaction,
            ),
            "",
            context.getString(
                R.string.ok_got_it,
            ),
        )

        val respondToBuyerSpotLightBalloon = createBalloon(
            context.getString(
                R.string.spotlight_first_delivered_title,
            ),
            context.getString(
                R.string.spotlight_first_delivered,
            ),
            context.getString(R.string.tutorial_count, 1, 2),
            context.getString(
                R.string.spotlight_next,
            ),
        )

        val itemDeliveredSpotLightBalloon = createBalloon(
            context.getString(R.string.spotlight_first_delivered_title),
            context.getString(R.string.spotlight_second_delivered),
            context.getString(R.string.tutorial_count, 2, 2),
            context.getString(
                R.string.ok_compare_tutorial,
            ),
        )

        // This branch runs when the respond button was found and not yet dismissed. It shows the
        // first balloon under that button and, only if an item-delivered anchor also exists,
        // chains the two-step pair after it.
        if (bPaymentPayNow != null && SharedPreferencesUtils.isRespondToBuyerListSpotLight.not()) {
            if (bPaymentItemDelivered != null) {
                // relayShowAlignBottom shows each balloon after the previous one is dismissed.
                // Both chained steps anchor to the item-delivered button, not the respond button.
                firstSpotLightBalloon.relayShowAlignBottom(
                    respondToBuyerSpotLightBalloon,
                    bPaymentItemDelivered,
                ).relayShowAlignBottom(itemDeliveredSpotLightBalloon, bPaymentItemDelivered)
            }

            // If this element is visible - show spotlight
            firstSpotLightBalloon.showAlignBottom(bPaymentPayNow)
            // Only the first balloon gets a click listener. DeliveredSpotlightDismiss sets both
            // seller flags, so clicking it also blocks the else branch on later runs. Clicks on
            // the chained balloons set no flag.
            firstSpotLightBalloon.setOnBalloonClickListener(DeliveredSpotlightDismiss)
        } else if (bPaymentItemDelivered != null && SharedPreferencesUtils.isItemDeliveredListSpotLight.not()) {
            // This branch is reached when the respond flag is already set or no respond row is
            // visible. The relay is registered before step 1 is shown, so step 2 follows its
            // dismissal.
            respondToBuyerSpotLightBalloon.relayShowAlignBottom(
                itemDeliveredSpotLightBalloon,
                bPaymentItemDelivered,
            )
            respondToBuyerSpotLightBalloon.showAlignBottom(bPaymentItemDelivered)
            // NextSpotlightDismiss sets only the item-delivered flag. If the respond flag is still
            // false and a respond row later becomes visible, the first branch runs again.
            respondToBuyerSpotLightBalloon.setOnBalloonClickListener(NextSpotlightDismiss)
        }
    }

    private fun showSpotlights(transactions: List<LanvoMexTransactionData>) {
        // Any role other than a case-insensitive "seller", including null, takes the buyer path.
        if (userRole.equals("seller", ignoreCase = true)) {
            showSellerSpotlights(transactions)
        } else {
            showBuyerSpotlights(transactions)
        }
    }

    /**
     * Must be called on a thread that has a Looper; otherwise myLooper() is null and nothing is
     * scheduled. View holders are looked up only when the 300 ms delay ends, so rows laid out by
     * then can be anchored.
     */
    fun scheduleSpotlights() {
        Looper.myLooper()?.let { looper ->
            Handler(looper)
                .postDelayed({
                    transactions?.let { showSpotlights(it) }
                }, 300L)
        }
    }
}
