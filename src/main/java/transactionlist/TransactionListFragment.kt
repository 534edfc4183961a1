package transactionlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import adapter.LanvoMexAdapter
import app.binding.FragmentLanvoMexTransactionBinding
import com.melnotix.lanvomex.activity.LanvoMexTransactionActivity
import com.melnotix.lanvomex.activity.LanvoMexWebViewActivity
import com.melnotix.model.lanvomex.LanvoMexTransactionData
import dialog.lanvomex.DeliveredConfirmationDialog
import lanvomex.TransactionSpotlight
import router.AppRouter

/**
 * One tab of the safe-deal transaction screen, holding the deals of one role ("seller" or
 * "buyer"). The list is fetched by [LanvoMexTransactionActivity], which hands it in through
 * [updateList]; row actions go back to that activity (an item delivered after the seller confirms
 * it in [DeliveredConfirmationDialog]).
 */
class TransactionListFragment : Fragment(), LanvoMexAdapter.TransactionListener {

    private var binding: FragmentLanvoMexTransactionBinding? = null
    private val adapter = LanvoMexAdapter(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentLanvoMexTransactionBinding.inflate(inflater, container, false)
        binding?.rvTransactions?.layoutManager = LinearLayoutManager(context)
        binding?.setAdapter(adapter)
        binding?.setIsEmpty(adapter.items.isEmpty())
        return binding?.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    fun updateList(list: MutableList<LanvoMexTransactionData>?, type: String?, status: String?) {
        adapter.updateList(list, type, status)
        binding?.setIsEmpty(list.isNullOrEmpty())
        val context = context ?: return
        val owner = viewLifecycleOwnerLiveData.value ?: return
        if (!list.isNullOrEmpty()) {
            TransactionSpotlight(binding?.rvTransactions, owner, context, list, type)
                .scheduleSpotlights()
        }
    }

    /**
     * The labels the list tutorial knows run the activity's own steps; any other button opens its
     * app link, or else its web page.
     */
    override fun onActionClick(data: LanvoMexTransactionData) {
        val activity = activity as? LanvoMexTransactionActivity ?: return
        val button = data.button
        when {
            button?.label.equals("RESPOND TO BUYER", ignoreCase = true) ->
                activity.startBuyerResponse(data)

            button?.label.equals("ITEM DELIVERED", ignoreCase = true) ->
                confirmDelivered(activity, data)

            !button?.appActionUrl.isNullOrBlank() ->
                (activity.applicationContext as AppRouter).deepLinkHandler()
                    .openDeepLink(activity, button?.appActionUrl)

            !button?.webActionUrl.isNullOrBlank() ->
                startActivity(Intent(activity, LanvoMexWebViewActivity::class.java).apply {
                    putExtra("safe_deal_web_url", button?.webActionUrl)
                })
        }
    }

    /** The seller confirms the handover in the delivered dialog before the deal is reported. */
    private fun confirmDelivered(activity: LanvoMexTransactionActivity, data: LanvoMexTransactionData) {
        val dialog = DeliveredConfirmationDialog(activity)
        dialog.setConfirmationListener(object : DeliveredConfirmationDialog.ConfirmationListener {
            override fun onCancel() {
                dialog.dismiss()
            }

            override fun onConfirm() {
                dialog.dismiss()
                activity.reportDeal(data)
            }
        })
        dialog.show()
    }

    override fun onCustomerSupportClick(data: LanvoMexTransactionData) {
        (activity as? LanvoMexTransactionActivity)?.startCustomerSupport(data)
    }

    companion object {
        private const val ARG_TYPE = "type"

        fun newInstance(type: String): TransactionListFragment =
            TransactionListFragment().apply {
                arguments = Bundle().apply { putString(ARG_TYPE, type) }
            }
    }
}
