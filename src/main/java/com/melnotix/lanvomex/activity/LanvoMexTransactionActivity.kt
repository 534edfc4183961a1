/*
 * Shows a user's transactions in two pager tabs, seller and buyer, with a radio group that filters
 * them by status. Each change of tab, status chip or result from a child screen writes a (type,
 * status) pair to the view model's roleLiveData. The roleLiveData observer logs an analytics event
 * when the status differs from lastStatus and then asks the view model for the list. The view
 * model replies through liveData states, which dynamicViewObserver sends to the fragment on the
 * current page. For seller lists with the completed filter, it also drives the payout-status
 * subtitle.
 */
package com.melnotix.lanvomex.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.google.android.material.snackbar.Snackbar
import com.melnotix.model.UserAccount
import com.melnotix.model.lanvomex.LanvoMexTransactionData
import com.melnotix.model.lanvomex.actionstate.LanvoMexTransactionState
import com.melnotix.my.R
import adapter.LanvoMexPagerAdapter
import app.analytics.AnalyticsTracker
import app.auth2.BaseActivity
import app.config.AppConfig
import app.binding.TransactionTabsBinding
import dialog.lanvomex.LoadingDialog
import lanvomex.HelpLinkResolver
import router.ActivityKey
import router.AppRouter
import router.DeepLinkHandler
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.EventParam
import app.tracking.GtmTracker
import app.tracking.PageName2
import app.tracking.ScreenName
import transactionlist.TransactionListFragment
import app.ui.util.ViewUtils.hide
import app.ui.util.observeNonNull
import app.ui.util.ViewUtils.show
import lanvomex.viewmodel.LanvoMexTransactionViewModel

class LanvoMexTransactionActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or observer that reads it is registered; the result
     * callbacks only run later, after onCreate.
     */
    private lateinit var lanvoMexTransactionViewModel: LanvoMexTransactionViewModel
    private var router: DeepLinkHandler? = null
    private var binding: TransactionTabsBinding? = null
    private var progressDialog: LoadingDialog? = null

    /**
     * The defaults match page 0 and chipActive, so the first fetch is for active seller deals.
     */
    private var statusFilter: String? = "active"
    /**
     * The status last sent to analytics; it is reset to "" in onPause and on tab change, so the
     * next push is logged again.
     */
    private var lastStatus: String? = ""
    private var transactionType: String? = "seller"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView<TransactionTabsBinding>(
            this,
            R.layout.activity_safe_deal_transaction
        )

        lanvoMexTransactionViewModel =
            ViewModelProvider(this, viewModelFactory).get(LanvoMexTransactionViewModel::class.java)
        // The application object must implement AppRouter, otherwise this cast throws.
        router = (applicationContext as AppRouter).deepLinkHandler()
        binding?.rgFilter?.setOnCheckedChangeListener(checkedChangeListener)
        binding?.tvSubtitle?.setOnClickListener { openPayoutProcessing() }

        progressDialog = LoadingDialog(this)
        // Registered before setupViewPager so the states from the first fetch are handled.
        observeNonNull(lanvoMexTransactionViewModel.liveData, this::dynamicViewObserver)

        // setupViewPager stores a pair before observeViewModel observes, so LiveData hands only
        // the latest stored pair to the new observer once the activity starts; earlier pushes
        // during setup collapse into one fetch.
        setupToolbar()
        setupViewPager()
        observeViewModel()
    }

    override fun onPause() {
        super.onPause()
        lastStatus = ""
    }

    override fun onResume() {
        super.onResume()
        // On first launch the observer fires at start and sets lastStatus to "active", so this
        // check is equal and nothing is logged twice; after a pause, lastStatus is "" and the list
        // view is logged again.
        if (!statusFilter.equals(lastStatus)) {
            AnalyticsTracker().trackLanvoMexTransactionList(
                this, transactionType.equals("seller"), statusFilter
            )
            lastStatus = statusFilter
        }
    }

    override fun onBackPressed() {
        // Opens the home screen with CLEAR_TOP in a new task, then finishes this screen.
        router?.resolveIntent(this, ActivityKey.HOMEPAGE)?.apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }.also { startActivity(it) }
        finish()
    }

    private fun setupToolbar() {
        binding?.toolbar?.setNavigationIcon(R.drawable.ic_arrow_back)
        binding?.toolbar?.setNavigationOnClickListener { onBackPressed() }
        binding?.toolbar?.inflateMenu(R.menu.safe_deal_support)
        binding?.toolbar?.setOnMenuItemClickListener(menuListener)
    }



    /**
     * The lowercased menu title is the key for HelpLinkResolver; a blank URL means the click does
     * nothing, and the listener returns false in every case.
     */
    private val menuListener = Toolbar.OnMenuItemClickListener { menuItem ->
        val url = HelpLinkResolver.resolveUrl(
            menuItem.title.toString().lowercase(),
            this@LanvoMexTransactionActivity, ScreenName.SAFE_DEAL_TRANSACTION_INFO
        )
        if (url.isNotBlank()) {
            val param = mutableMapOf<String, String>()
            param[EventParam.USER_ID.value] = UserAccount.userData.userMemberId
            GtmTracker.trackPageMetadata(
                this@LanvoMexTransactionActivity,
                if (transactionType.equals(
                        "seller",
                        true
                    )
                ) PageName2.SAFE_DEAL_SELLER_TRANSACTION.value
                else PageName2.SAFE_DEAL_BUYER_TRANSACTION.value, param
            )
            val intent = Intent(this, LanvoMexWebViewActivity::class.java).apply {
                putExtra("safe_deal_web_url", url)
                // The help page passes a back flag of 0; the payout page in openPayoutProcessing
                // sets no such extra.
                putExtra("safe_deal_web_back_enable", 0)
            }
            startActivity(intent)
        }
        false
    }

    private fun setupViewPager() {
        // List order fixes the page positions, 0 for seller and 1 for buyer, which onPageSelected
        // and the currentItem mapping below rely on.
        val items = ArrayList<Pair<String, String?>>()
        items.add(Pair("seller", getString(R.string.selling)))
        items.add(Pair("buyer", getString(R.string.buying)))

        val adapter = LanvoMexPagerAdapter(supportFragmentManager)
        adapter.setItems(items)
        binding?.viewPager?.adapter = adapter
        // With the limit equal to the page count, both pages stay attached, so dynamicViewObserver
        // can find the current page's fragment by tag.
        binding?.viewPager?.offscreenPageLimit = items.size
        binding?.tabLayout?.setupWithViewPager(binding?.viewPager)
        binding?.viewPager?.addOnPageChangeListener(pageChangeListener)

        // Launch extras preselect a tab and status only when both are non-blank; for example, type
        // "Selling" maps to seller and "purchase" to buyer.
        val typeFilter = intent?.getStringExtra("type")
        val statusFilter = intent?.getStringExtra("status")
        if (!typeFilter.isNullOrBlank() && !statusFilter.isNullOrBlank()) {
            transactionType = when {
                typeFilter.lowercase().startsWith("sell") -> "seller"
                else -> "buyer"
            }
            this.statusFilter = statusFilter
            // Changing pages and checking a chip can run pageChangeListener and
            // checkedChangeListener here, and the chip listener rewrites statusFilter from the
            // chip id; the value stored last is what the observer will see.
            binding?.viewPager?.currentItem = if (transactionType.equals("seller")) 0 else 1
            binding?.rgFilter?.check(statusToChipId(statusFilter))
            lanvoMexTransactionViewModel.roleLiveData.value =
                Pair(transactionType, this.statusFilter)
            return
        }

        lanvoMexTransactionViewModel.roleLiveData.value =
            Pair(transactionType, this.statusFilter)
    }

    /**
     * Null or any unrecognised status falls back to chipActive.
     */
    private fun statusToChipId(status: String?): Int = when (status) {
        "rejected" -> R.id.chipRejected
        "completed" -> R.id.chipCompleted
        else -> R.id.chipActive
    }

    private val pageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageScrollStateChanged(state: Int) {}

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        override fun onPageSelected(position: Int) {
            transactionType = if (position == 0) "seller" else "buyer"
            // Clearing lastStatus makes a tab switch log the list view even when the status filter
            // did not change.
            lastStatus = ""
            lanvoMexTransactionViewModel.roleLiveData.value =
                Pair(transactionType, statusFilter)
        }
    }

    private val checkedChangeListener =
        RadioGroup.OnCheckedChangeListener { group, checkedId ->
            // check() first reports the chip it unchecks: only the chip now checked fetches its list.
            if (group.findViewById<RadioButton>(checkedId)?.isChecked == false) return@OnCheckedChangeListener
            // Any other id, such as -1 after the group is cleared, sets the filter to "".
            statusFilter = when (checkedId) {
                R.id.chipActive -> "active"
                R.id.chipCompleted -> "completed"
                R.id.chipRejected -> "rejected"
                else -> ""
            }
            lanvoMexTransactionViewModel.roleLiveData.value =
                Pair(transactionType, statusFilter)
        }


    private fun observeViewModel() {
        // setValue notifies on every write, so each push triggers a fetch, even one that repeats
        // the previous pair.
        lanvoMexTransactionViewModel.roleLiveData.observe(this) { param ->
            val status = param.second
            if (!status.equals(lastStatus)) {
                AnalyticsTracker().trackLanvoMexTransactionList(
                    this, transactionType.equals("seller"), param.second
                )
                lastStatus = param.second
            }
            lanvoMexTransactionViewModel.getTransactionList(param, this@LanvoMexTransactionActivity)
        }
    }

    private fun dynamicViewObserver(state: LanvoMexTransactionState) {

        when (state) {
            is LanvoMexTransactionState.InScreenProgressBar -> {
                // This branch only shows the bar; it is hidden when a TransactionList state
                // arrives.
                if (state.isActions)
                    binding?.progressBar?.let { progressBar ->
                        show(progressBar)
                    }
            }

            is LanvoMexTransactionState.SubmitProgressBar -> {
                if (state.isActions) progressDialog?.show()
                else progressDialog?.dismiss()
            }

            is LanvoMexTransactionState.TransactionList -> {
                binding?.progressBar?.let { progressBar -> hide(progressBar) }
                // pager fragments are tagged "android:switcher:<pagerId>:<position>"
                val fragment =
                    supportFragmentManager.findFragmentByTag("android:switcher:${R.id.viewpager}:${binding?.viewPager?.currentItem}")
                // Only the visible page is updated; the other page gets fresh data when it is
                // selected, because onPageSelected pushes a new pair.
                if (fragment is TransactionListFragment) {
                    fragment.updateList(state.list, transactionType, statusFilter)
                }
                // For seller deals with the completed filter, the payout status is requested, and
                // its reply may show the subtitle; for any other pair, the subtitle is hidden
                // straight away.
                if (transactionType.equals("seller", true) &&
                    statusFilter.equals("completed", true)
                ) {
                    lanvoMexTransactionViewModel.getLanvoMexPayoutStatus(this)
                } else {
                    binding?.tvSubtitle?.visibility = View.GONE
                }
            }

            is LanvoMexTransactionState.PayoutStatus -> {
                val label = state.data
                // A null or blank label leaves the tab name and subtitle as they were.
                if (!label.isNullOrBlank()) {
                    binding?.setTabName(label)
                    // The type and filter are checked again because they may have changed while
                    // the payout request was pending; the subtitle also needs a non-empty list.
                    binding?.tvSubtitle?.visibility = if (
                        transactionType.equals("seller", true) &&
                        statusFilter.equals("completed", true) &&
                        label.trim().isNotBlank() &&
                        !state.list.isNullOrEmpty()
                    ) View.VISIBLE else View.GONE
                }
            }

            is LanvoMexTransactionState.SuccessAndError -> {
                progressDialog?.dismiss()
                // Any code other than 1105 shows the server message for two seconds; 1105 switches
                // the screen to the completed filter instead.
                if (state.code != 1105) {
                    binding?.root?.let {
                        Snackbar.make(
                            it, state.message, 2000
                        ).show()
                    }
                } else {
                    binding?.root?.let {
                        Snackbar.make(
                            it, getString(R.string.deal_completed_toast_msg),
                            6000
                        ).show()
                    }
                    // If chipCompleted was not already checked, the chip listener also pushes a
                    // pair, so the list can be requested twice.
                    binding?.rgFilter?.check(R.id.chipCompleted)
                    statusFilter = "completed"
                    lanvoMexTransactionViewModel.roleLiveData.value =
                        Pair(transactionType, statusFilter)
                }
            }

            else -> {}
        }
    }

    /**Opens the safe deal payout-processing page inside [LanvoMexWebViewActivity]*/
    private fun openPayoutProcessing() {
        GtmTracker.trackEnumLabelEvent(
            this, EventAction.CLICK, ScreenName.SAFE_DEAL_SELLER_TRANSACTION,
            EventLabel.PROVIDE_BANK_ACCOUNT
        )
        // The click is logged with "bank" in the status slot of the list-tracking call.
        AnalyticsTracker().trackLanvoMexTransactionList(
            this, transactionType.equals("seller"), "bank"
        )
        val url = AppConfig.getWebBaseUrl() + "/lanvomex/payout-processing"
        val intent = Intent(this, LanvoMexWebViewActivity::class.java).apply {
            putExtra("safe_deal_web_url", url)
        }
        // The result comes back in payoutLauncher, which may refresh the payout status.
        payoutLauncher.launch(intent)
    }

    private val supportLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // The default message is used only when the key is absent; the list is then
                // reloaded with the current filter.
                val msg = result.data?.extras?.getString(
                    "lanvoMexComplaintFormMessage",
                    getString(R.string.default_complaint_form_msg)
                )
                binding?.root?.let { view ->
                    if (msg != null)
                        Snackbar.make(view, msg, 2000).show()
                }
                lanvoMexTransactionViewModel.roleLiveData.value =
                    Pair(transactionType, statusFilter)
            }
        }

    private val responseLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val resultData = result.data?.extras
                if (resultData != null) {
                    // getInt yields 0 when the key is missing; 1101 selects the active filter,
                    // 1103 shows a notice and selects rejected, and any other value reloads with
                    // the unchanged filter.
                    when (resultData.getInt("SAFE_DEAL_STATUS")) {
                        1101 -> {
                            binding?.rgFilter?.check(R.id.chipActive)
                            statusFilter = "active"
                        }

                        1103 -> {
                            binding?.root?.let {
                                Snackbar.make(
                                    it, getString(R.string.deal_rejeceted_toast_msg),
                                    6000
                                ).show()
                            }
                            binding?.rgFilter?.check(R.id.chipRejected)
                            statusFilter = "rejected"
                        }
                    }
                    lanvoMexTransactionViewModel.roleLiveData.value =
                        Pair(transactionType, statusFilter)
                }
            }
        }

    private val payoutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data?.extras
                // Only the value 1107 re-requests the payout status; any other OK result is
                // ignored.
                if (data != null && data.getInt("SAFE_DEAL_WEB_VIEW") == 1107) {
                    lanvoMexTransactionViewModel.getLanvoMexPayoutStatus(this)
                }
            }
        }

    fun reportDeal(data: LanvoMexTransactionData) {
        // The transaction id is sent as a string; the outcome arrives as a state on liveData, such
        // as SuccessAndError.
        lanvoMexTransactionViewModel.itemDelivered(
            data.transactionId.toString(),
            this@LanvoMexTransactionActivity
        )
    }

    fun startCustomerSupport(data: LanvoMexTransactionData) {
        // If the router is null or resolves no intent, nothing is launched.
        val intent =
            router?.resolveIntent(this, ActivityKey.SAFE_DEAL_CUSTOMER_SUPPORT)
                ?.apply {
                    putExtra("transaction_id", data.transactionId.toString())
                    putExtra("ad_id", data.adId.toString())
                }
        intent?.let { supportLauncher.launch(it) }
    }

    /**
     * The transaction is passed as a parcelable; the buyer screen's result is handled by
     * responseLauncher.
     */
    fun startBuyerResponse(data: LanvoMexTransactionData) {
        val bundle = Bundle().apply {
            putParcelable("SAFE_DEAL_TRANSACTION_DATA", data)
        }
        val intent = Intent(this, LanvoMexResponseBuyerActivity::class.java)
            .apply { putExtras(bundle) }
        responseLauncher.launch(intent)
    }
}
