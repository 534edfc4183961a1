/*
 * Shows the user's favourite ads in a paged grid and lets the user open, contact or delete them.
 * onCreate builds the views and the adapter first. It then obtains the view models and subscribes
 * to their LiveData streams, so the observers can use the binding, adapter and loading fragment
 * that initViews prepared. The adapter calls back into this activity through
 * FavouritesClickHandler for item, contact, remove and find-more clicks, and each handler records
 * analytics events before it opens a screen, a popup menu or a confirmation dialog. Delete results
 * come back from FavouriteViewModel and lead to toasts, or to a forced logout when the token is
 * invalid.
 */
package com.melnotix.my.dash.ui.favourite

import app.resources.ErrorCode
import app.resources.Logger
import app.resources.TrackingScreen
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.snackbar.Snackbar
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.melnotix.chat.ChatAppActivity
import com.melnotix.core.ui.LoadingFragment
import com.melnotix.core.utils.AppHelpers
import com.melnotix.core.utils.ContactIntents
import com.melnotix.core.utils.CrashReporter
import com.melnotix.insertad.ApplyJobActivity
import com.melnotix.model.ResourceState
import com.melnotix.model.Status
import com.melnotix.model.UserAccount
import com.melnotix.model.about.EmailType
import com.melnotix.model.common.Ads
import com.melnotix.model.favourite.FavouriteActionResponse
import com.melnotix.model.favourite.Favourites
import com.melnotix.model.listing.SearchQuery
import com.melnotix.my.R
import com.melnotix.my.dash.ui.adview.AdViewActivity
import com.melnotix.my.dash.ui.adview.SendEmailActivity
import com.melnotix.my.dash.utils.disposebag.DisposeBag
import com.melnotix.my.dash.viewmodels.FavouriteViewModel
import com.melnotix.remote.interceptors.exception.RemoteException
import auth.AuthViewModel
import androidx.paging.PagedList
import java.io.IOException
import java.lang.reflect.Field
import java.net.UnknownHostException
import app.favourite.AppPrefs
import app.favourite.dismissOnOutsideTouch
import app.analytics.AdInteractionTracker
import app.analytics.AnalyticsTracker
import app.analytics.EventLabel as AnalyticsEventLabel
import app.analytics.PageTrackingState
import app.analytics.PageName2
import app.analytics.TrackingParams
import app.tracking.EventAction
import app.tracking.EventLabel
import app.tracking.GtmTracker
import app.tracking.ScreenName
import errors.ErrorType
import app.databinding3.ActivityFavouritesBinding
import session.UserSession
import app.auth2.BaseActivity
import app.common.AdReplyTracker
import org.json.JSONObject
import ads.tracking.BrazeHelper
import ads.analytics.AnalyticsTracker as AdsAnalyticsTracker
import app.ui.decoration.GridSpacingItemDecoration
import app.favourite.list.FavouritesAdapter
import retrofit2.HttpException
import app.favourite.viewmodel.FavouritesClickHandler
import ads.AdDetails

class FavouritesActivity : BaseActivity(), FavouritesClickHandler {

    /**
     * Placement strings that trackContactAction passes to AdReplyTracker; callTag is used for both
     * the call and the email menu actions.
     */
    private val callTag = "Favourite::listing::adreply::call"
    private val smsTag = "Favourite::listing::adreply::SMS"
    /**
     * Created in setupRecyclerView during initViews; onContactClick and onItemClick read
     * favourites back from it by adapter position, so they rely on initViews having run.
     */
    private lateinit var favouritesAdapter: FavouritesAdapter
    private lateinit var binding: ActivityFavouritesBinding
    private lateinit var favouriteViewModel: FavouriteViewModel
    private lateinit var authViewModel: AuthViewModel
    /**
     * Looked up from the inflated layout in initViews; onLoadingStateChanged and
     * onFavouritesLoaded show and hide its spinner.
     */
    private lateinit var loadingFragment: LoadingFragment
    /**
     * Holds the last success snackbar from onActivityResult so dispatchTouchEvent can dismiss it
     * on an outside touch; it stays null until that result arrives.
     */
    private var snackbar: Snackbar? = null
    /**
     * Assigned in initViews before the adapter is built, because setupRecyclerView hands this bag
     * to the adapter constructor.
     */
    private lateinit var disposeBag: DisposeBag

    /**
     * Shared by the loading-state and action-response observers whenever an error message matches
     * the invalid-token text; AuthViewModel does the logout.
     */
    private fun handleInvalidToken() {
        authViewModel.forceLogout(this)
    }

    private fun initViews() {
        // Must come before setupRecyclerView, since the adapter constructor takes this bag.
        disposeBag = DisposeBag(this)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_favourites)
        // Lets LiveData values bound in the layout update while this activity is active.
        binding.lifecycleOwner = this
        setToolbarTitle(resources.getString(R.string.title_favourite))
        setupRecyclerView()
        // The cast fails if the layout has no fragment with this id or holds a different type
        // there.
        loadingFragment = supportFragmentManager.findFragmentById(R.id.loadingFragment) as LoadingFragment
        // Routes the layout's click bindings to this activity's FavouritesClickHandler methods.
        binding.setHandler(this)

        // Initial Activity Launch
        analytics.AnalyticsTracker.trackScreen(this, app.tracking.PageName2.FAVOURITE_ADS)
    }

    /**
     * Obtains both view models from the shared factory, subscribes every stream, then asks for the
     * first page. Network, IO and JSON exceptions thrown synchronously here are logged and
     * reported, and the steps after the failing call are skipped. IllegalStateException is
     * reported and then rethrown.
     */
    private fun initViewModels() {
        try {
            favouriteViewModel = ViewModelProvider(this, viewModelFactory).get(FavouriteViewModel::class.java)
            // Starts loading before the observers below are attached; LiveData still delivers its
            // latest value to an observer once it starts observing.
            favouriteViewModel.loadFavourites()
            authViewModel = ViewModelProvider(this, viewModelFactory).get(AuthViewModel::class.java)
            favouriteViewModel.getPagedFavourites().observe(this, { onFavouritesLoaded(it) })
            favouriteViewModel.getResourceState().observe(this, { onLoadingStateChanged(it) })
            favouriteViewModel.getFavouriteDataResult().observe(this, { onActionResponse(it) })
            // The badge stream may be null, in which case no observer is attached and
            // onAdCountChanged never runs.
            favouriteViewModel.getFavouriteBadgeCount()?.observe(this, { onAdCountChanged(it) })
            favouriteViewModel.getTotalFavouriteCount().observe(this, { onEmptyStateChanged(it) })
            favouriteViewModel.requestFavourites(10)
        } catch (ex: UnknownHostException) {
            Logger.logException("UnknownHostException: ", ex)
            CrashReporter.recordException(ex)
        } catch (ex: IOException) {
            Logger.logException("ioException: ", ex)
            CrashReporter.recordException(ex)
        } catch (ex: IllegalStateException) {
            Logger.logException("illegalException: ", ex)
            CrashReporter.recordException(ex)
            // Rethrown after reporting, so a state error still ends onCreate instead of being
            // swallowed like the other three.
            throw ex
        } catch (ex: JsonSyntaxException) {
            Logger.logException("jsonException: ", ex)
            CrashReporter.recordException(ex)
        }
    }

    /**
     * Runs for every new paged list. It refreshes the favourite ids (passing false), hides the
     * spinner only when the list has items, and then gives the list to the adapter. For an empty
     * list the spinner is left for onLoadingStateChanged to hide.
     */
    private fun onFavouritesLoaded(list: PagedList<Favourites>) {
        favouriteViewModel.fetchFavouriteIds(false)
        if (list.size > 0) {
            loadingFragment.hideLoading()
        }
        favouritesAdapter.submitList(list)
    }

    /**
     * Compares status names case-insensitively instead of comparing enum values. INITIAL_LOADING
     * shows the spinner. ERROR with the invalid-token message forces a logout and leaves the
     * spinner as it is. Any other error or status hides the spinner. For example, ERROR with a
     * null error hides the spinner, because comparing against a null message returns false.
     */
    private fun onLoadingStateChanged(state: ResourceState) {
        when {
            Status.INITIAL_LOADING.name.equals(
                state.status.name,
                true
            ) -> loadingFragment.setLoading()
            Status.ERROR.name.equals(state.status.name, true) -> {
                // check INVALID TOKEN error.
                if (ErrorType.INVALID_TOKEN.msg.equals(state.error?.message, true)) {
                    handleInvalidToken()
                } else {
                    loadingFragment.hideLoading()
                }
            }
            else -> loadingFragment.hideLoading()
        }
    }

    /**
     * Reacts to the result of a delete action. SUCCESS shows a toast. For ERROR, an HTTP error
     * shows a toast only when its code equals ErrorCode.NOT_FOUND, and other HTTP codes stay
     * silent. A RemoteException whose message matches the invalid-token text forces a logout, and
     * any other error shows a retry toast. Other statuses, and a null error, do nothing.
     */
    private fun onActionResponse(response: FavouriteActionResponse<*>) {
        if (Status.SUCCESS.name.equals(
                response.actionNetwork.status.name,
                true
            )
        ) {
            Toast.makeText(applicationContext, "Successful deleted!", Toast.LENGTH_SHORT).show()
        } else if (Status.ERROR.name.equals(
                response.actionNetwork.status.name,
                true
            )
        ) {
            val error = response.actionNetwork.error
            error?.run {
                if (error is HttpException) {
                    if (error.code() == ErrorCode.NOT_FOUND.code) {
                        Toast.makeText(applicationContext, "No resource found!", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else if (error is RemoteException &&
                    ErrorType.INVALID_TOKEN.msg.equals(
                        error.message,
                        true
                    )
                ) {
                    handleInvalidToken()
                } else {
                    Toast.makeText(
                        applicationContext,
                        "No able to delete, please try again later.. ",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    /**
     * Passes the count, which may be null, to the layout's position variable.
     */
    private fun onAdCountChanged(totalAds: Int?) {
        binding.setPosition(totalAds)
    }

    /**
     * The layout's visible flag is true only for a positive total; for example, 3 gives true. A
     * total of exactly 0 also fills the empty-state message from an HTML string resource.
     */
    private fun onEmptyStateChanged(totalAds: Int) {
        binding.setVisible(totalAds > 0)
        if (totalAds == 0) {
            val spannable = AppHelpers.htmlToSpannable(getString(R.string.favourite_empty_headline))
            binding.includedSection.messageText.text = spannable
        }
    }

    /**
     * Records one ad reply in two trackers. The ad is serialized with Gson into a JSONObject for
     * BrazeHelper together with the action name. It is also converted to AdDetails for
     * AdReplyTracker, along with the placement tag and a fresh event logger.
     */
    private fun trackContactAction(ads: Ads, action: String, placement: String) {
        val adDetails = ads.toAdModel()
        val adJson = Gson().toJson(ads)
        val jsonObject = JSONObject(adJson)

        // Capture ad interaction via BrazeHelper
        BrazeHelper(this).trackAdReplied(jsonObject, action)
        AdReplyTracker.trackAdReply(
            placement,
            AppEventsLogger.newLogger(this),
            adDetails,
            this
        )
    }

    /**
     * Opens chat only when the ad has a non-blank owner id that differs, ignoring case, from the
     * current member id, and passes the list id to the chat screen. The user's own ad shows a
     * toast instead, and a blank owner id does nothing.
     */
    private fun openChat(ads: Ads) {
        val adModel = ads.toAdModel()
        if (!adModel.userId.isBlank()) {
            if (!adModel.userId.equals(UserAccount.userData.userMemberId, true)) {
                val intent = Intent(this, ChatAppActivity::class.java)
                intent.putExtra("list_id", adModel.listId)
                startActivity(intent)
            } else {
                Toast.makeText(applicationContext, R.string.own_chat_msg, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }

    /**
     * Inflates the contact menu, hides the entries this favourite does not support, retitles the
     * email entry for a matching category and type, and then shows the menu. SMS ends up visible
     * only when phone is enabled and the number starts with 01. For example, an enabled phone of
     * 0312345 hides SMS but keeps call.
     */
    private fun setupContactMenu(menu: PopupMenu, favourites: Favourites) {
        menu.inflate(R.menu.contact_menu)

        // disable phone option if there is no phone number
        menu.menu.findItem(R.id.menu_sms).isVisible = favourites.phoneEnable
        menu.menu.findItem(R.id.menu_sms).isVisible =
            favourites.phoneEnable && favourites.phone.startsWith("01")
        menu.menu.findItem(R.id.menu_call).isVisible = favourites.phoneEnable
        menu.menu.findItem(R.id.menu_chat).isVisible = favourites.chatEnable

        // Uses the same category-id and ad-type test as openApplyOrEmail, so the entry titled
        // apply is the one that opens the apply screen.
        if ("7020".equals(favourites.categoryId, true) &&
            "s".equals(favourites.adType, true)
        ) {
            menu.menu.findItem(R.id.menu_email).title = getString(R.string.apply)
        }
        // Uses reflection to read PopupMenu's private mPopup field and call setForceShowIcon(true)
        // on it, so icons appear in the menu. Any failure, such as a missing field, is only
        // logged, and the finally block shows the menu either way.
        try {
            val fields: Field = PopupMenu::class.java.getDeclaredField("mPopup")
            fields.isAccessible = true
            val mPopup: Any = fields.get(menu)
            mPopup.javaClass.getDeclaredMethod("setForceShowIcon", Boolean::class.java)
                .invoke(mPopup, true)
        } catch (e: Exception) {
            Logger.logError("Error showing menu icons.", e)
        } finally {
            menu.show()
        }
    }

    /**
     * Returns true for the four contact entries and false for any other item, so the popup treats
     * unknown items as unhandled. Each entry logs a category event with the label built in
     * onContactClick. SMS, email and call also record an ad reply before acting, while chat goes
     * straight to openChat.
     */
    private fun onContactMenuItemClick(
        view: View,
        acAd: AdDetails,
        label: String,
        ads: Ads,
        item: MenuItem
    ): Boolean {
        var actionTakenItem = true
        when (item.itemId) {
            R.id.menu_sms -> {
                // send sms to advertiser
                AdsAnalyticsTracker.trackCategoryEvent(
                    view.context,
                    acAd,
                    ScreenName.FAVOURITE,
                    EventAction.SMS,
                    label
                )
                trackContactAction(ads, "SMS", smsTag)
                ContactIntents.sendSms(ads.phone, ads.subject, this)
            }
            R.id.menu_email -> {
                AdsAnalyticsTracker.trackCategoryEvent(
                    view.context,
                    acAd,
                    ScreenName.FAVOURITE,
                    EventAction.EMAIL,
                    label
                )
                trackContactAction(ads, "email", callTag)
                openApplyOrEmail(ads)
            }
            R.id.menu_call -> {
                // call advertiser
                AdsAnalyticsTracker.trackCategoryEvent(
                    view.context,
                    acAd,
                    ScreenName.FAVOURITE,
                    EventAction.CALL,
                    label
                )
                trackContactAction(ads, "CALL", callTag)
                ContactIntents.dialPhone(ads.phone, this)
            }
            R.id.menu_chat -> {
                AdsAnalyticsTracker.trackCategoryEvent(
                    view.context,
                    acAd,
                    ScreenName.FAVOURITE,
                    EventAction.CHAT,
                    label
                )
                openChat(ads)
            }
            else -> actionTakenItem = false
        }
        return actionTakenItem
    }

    /**
     * Copies the fields used for tracking and screen launches from an Ads into a fresh AdDetails;
     * favouriteToAdModel does the same starting from a Favourites.
     */
    private fun Ads.toAdModel(): AdDetails {
        return AdDetails().also {
            it.adType = this.adType
            it.phone = this.phone
            it.price = this.price
            it.region = this.region
            it.regionId = this.regionId
            it.subRegionId = this.subRegionId
            it.subRegionName = this.subRegionName
            it.userId = this.userId
            it.adId = this.adId
            it.categoryId = this.categoryId
            it.categoryName = this.categoryName
            it.companyAd = this.companyAd
            it.listId = this.listId
            it.rawDate = this.rawDate
            it.subject = this.subject
            it.name = this.name
        }
    }

    /**
     * Asks for confirmation before deleting all sold favourites; the buttons route to
     * onDeleteSoldConfirmed or onDeleteSoldCancelled. The button colours are set after show(),
     * because AlertDialog returns its buttons only once the dialog has been shown.
     */
    private fun showDeleteSoldDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setMessage(getString(R.string.dialog_delete_sold_ads))
        builder.setPositiveButton(R.string.delete, { dialog: DialogInterface, id: Int ->
            onDeleteSoldConfirmed(dialog, id)
        })
        builder.setNegativeButton(R.string.cancel, { dialog: DialogInterface, id: Int ->
            onDeleteSoldCancelled(dialog, id)
        })
        val dialog = builder.create()
        dialog.show()

        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_666666))

        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.red_e21e30))
    }

    /**
     * Handles delete all sold favourites confirmation.
     * Deletes all sold favourites for a logged in user and tracks the event.
     * @param dialog Dialog object to dismiss when done.
     * @param id Unused button id.
     */
    private fun onDeleteSoldConfirmed(dialog: DialogInterface, id: Int) {
        // Needs a non-empty member id; with an empty id the dialog is only dismissed, and nothing
        // is deleted or tracked.
        if (UserAccount.userData.userMemberId.isNotEmpty()) {
            favouriteViewModel.deleteAllFavourites()
            GtmTracker.trackEnumLabelEvent(
                baseContext,
                EventAction.DELETE_ALL_SOLD_PROMPT,
                ScreenName.FAVOURITE,
                EventLabel.DELETE
            )
            favouriteViewModel.trackInteraction("delete_all_sold_fav_ads | delete")
        }

        dialog.dismiss()
    }

    /**
     * Handles delete all sold favourites cancel option,
     * Track cancel event and dismiss dialog
     * @param dialog Dialog object to dismiss when done.
     * @param id Unused button id.
     */
    private fun onDeleteSoldCancelled(dialog: DialogInterface, id: Int) {
        GtmTracker.trackEnumLabelEvent(
            baseContext,
            EventAction.DELETE_ALL_SOLD_PROMPT,
            ScreenName.FAVOURITE,
            EventLabel.CANCEL
        )

        favouriteViewModel.trackInteraction("delete_all_sold_fav_ads | cancel")

        dialog.dismiss()
    }

    /**
     * Handles delete favourite ok confirmation
     * Deletes the selected favourite and tracks the event.
     * @param favourite favourite object being deleted
     * @param dialog Dialog object of the confirmation.
     * @param id Unused button id.
     */
    private fun onDeleteConfirmed(favourite: Favourites, dialog: DialogInterface, id: Int) {
        favouriteViewModel.removeFavourite(favourite)
        GtmTracker.trackEnumLabelEvent(
            baseContext,
            EventAction.DELETE_PROMPT,
            ScreenName.FAVOURITE,
            EventLabel.DELETE
        )
        // Builds the item key from the list id and ad id, the same key that the icon-click and
        // cancel events use, so all three events name the same item.
        favouriteViewModel.trackInteraction(
            "delete_individual_ad",
            mapOf(
                "item_id_" to TrackingParams.buildAreaKey(
                    favourite.listId,
                    favourite.adId
                )
            )
        )
    }

    /**
     * Handles delete favourite cancel option,
     * Track cancel event and dismiss dialog
     * @param favourite favourite object being deleted
     * @param dialog Dialog object to dismiss when done.
     * @param id Unused button id.
     */
    private fun onDeleteCancelled(favourite: Favourites, dialog: DialogInterface, id: Int) {
        GtmTracker.trackEnumLabelEvent(
            baseContext,
            EventAction.DELETE_PROMPT,
            ScreenName.FAVOURITE,
            EventLabel.CANCEL
        )

        favouriteViewModel.trackInteraction(
            "cancel_delete_individual_ad",
            mapOf(
                "item_id_" to TrackingParams.buildAreaKey(
                    favourite.listId,
                    favourite.adId
                )
            )
        )

        dialog.dismiss()
    }

    /**
     * Chooses between the apply-job screen and the email form. A blank category id becomes 0; any
     * other id is parsed to Int, which throws on a non-numeric value, and then turned back into a
     * string for the comparison. For example, category 7020 with ad type S (case ignored) opens
     * ApplyJobActivity with request code 1004, and any other pair opens SendEmailActivity without
     * waiting for a result.
     */
    private fun openApplyOrEmail(ads: Ads) {
        val categoryId = if (!ads.categoryId.isBlank()) ads.categoryId.toInt() else 0
        val adDetails = ads.toAdModel()
        val isApplyJob = "7020".equals(categoryId.toString(), true) &&
            "s".equals(adDetails.adType, true)

        if (isApplyJob) {
            val intent = Intent(this, ApplyJobActivity::class.java)
            // REORDER_TO_FRONT brings an existing instance of the target activity to the front
            // instead of starting a second one.
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra("ad_list_id", adDetails.listId)
            intent.putExtra("ad_id", adDetails.adId)
            // The apply screen receives the Ads object itself as tagging params, while the email
            // screen below receives the AdDetails raw JSON as a string.
            intent.putExtra("tagging_params", ads)
            intent.putExtra("from_favourite", true)
            startActivityForResult(intent, 1004)

            val label = AnalyticsEventLabel.APPLY_NOW
            favouriteViewModel.trackAdInteraction(label.value, adDetails, "Make Lead - ${label.value}")
        } else {
            val intent = Intent(this, SendEmailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            intent.putExtra(EmailType.EMAIL_TYPE.value, EmailType.EMAIL_ADVERTISE)
            intent.putExtra("category_id", categoryId.toString())
            intent.putExtra("list_id", adDetails.listId.toString())
            intent.putExtra("ad_id", adDetails.adId)
            intent.putExtra("tagging_params", adDetails.rawJSONObject.toString())
            intent.putExtra("from_favourite", true)
            startActivity(intent)

            favouriteViewModel.trackAdInteraction("email", adDetails, "Make Lead - ${AnalyticsEventLabel.EMAIL.value}")
        }
    }

    /**
     * Reads the grid column count from an integer resource, turns off item animations and adds
     * spacing through GridSpacingItemDecoration before attaching the adapter.
     */
    private fun setupRecyclerView() {
        favouritesAdapter = FavouritesAdapter(disposeBag, this)
        val columnCount = resources.getInteger(R.integer.grid_column_count)
        binding.itemList.layoutManager = GridLayoutManager(this, columnCount)
        binding.itemList.itemAnimator = null
        binding.itemList.addItemDecoration(GridSpacingItemDecoration(this, R.dimen.dp_8))
        binding.itemList.visibility = View.VISIBLE
        binding.itemList.adapter = favouritesAdapter
    }

    /**
     * Records the delete attempt and then asks for confirmation. The favourite is captured in both
     * button lambdas, so the chosen handler knows which item to delete or log.
     */
    override fun onRemoveClick(view: View, favourite: Favourites) {
        GtmTracker.trackEnumLabelEvent(
            this,
            EventAction.DELETE_PROMPT,
            ScreenName.FAVOURITE,
            EventLabel.ATTEMPT
        )
        favouriteViewModel.trackInteraction(
            "delete_individual_ad_icon",
            mapOf(
                "item_id_" to TrackingParams.buildAreaKey(
                    favourite.listId,
                    favourite.adId
                )
            )
        )
        // show a dialog for final approval before delete
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.dialog_title_remove))
        builder.setMessage(getString(R.string.dialog_message_remove))
        builder.setPositiveButton(R.string.ok, { dialog: DialogInterface, id: Int ->
            onDeleteConfirmed(favourite, dialog, id)
        })
        builder.setNegativeButton(R.string.cancel, { dialog: DialogInterface, id: Int ->
            onDeleteCancelled(favourite, dialog, id)
        })
        val dialog = builder.create()
        dialog.show()

        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.grey_666666))

        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(this, R.color.red_e21e30))
    }

    /**
     * Looks up the favourite at the tapped position, and a null result does nothing. The label
     * joins the list id and the subject. That label and the AdDetails are captured by the menu
     * listener, which is set before setupContactMenu shows the menu.
     */
    override fun onContactClick(view: View, listItemPos: Int) {
        val contactMenu = PopupMenu(this, view)
        val favourites = favouritesAdapter.getFavouriteAt(listItemPos)
        favourites?.run {
            val favouritesAds = this.favouritesAds
            val acAd = favouritesAds.toAdModel()
            // Puts the list id in the first slot and fills the second with the subject on the next
            // line.
            val params = arrayOf(acAd.listId.toString(), "")
            params[1] = acAd.subject
            val label = GtmTracker.joinLabels(*params)
            AdsAnalyticsTracker.trackCategoryEvent(
                view.context,
                acAd,
                ScreenName.FAVOURITE,
                EventAction.CONTACT,
                label
            )

            //Setup handler for ContactMenuItem Click Listener
            contactMenu.setOnMenuItemClickListener { item ->
                onContactMenuItemClick(
                    view,
                    acAd,
                    label,
                    favouritesAds,
                    item
                )
            }
            setupContactMenu(contactMenu, this)
        }
    }

    /**
     * Every touch passes through here first, so an open success snackbar can dismiss itself on an
     * outside touch; the event is always forwarded to the normal dispatch afterwards.
     */
    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        snackbar?.run { dismissOnOutsideTouch(event) }
        return super.dispatchTouchEvent(event)
    }

    override fun onFindMoreClick() {
        favouriteViewModel.trackInteraction("find_more_ads")
        // Builds a list deep link from the current search query map and opens it through
        // AppPrefs.openDeepLink, tagged with the favourite tracking screen.
        val searchQuery = "mudah://list?" + SearchQuery.convertMapToUriString()
        AppPrefs.openDeepLink(this, TrackingScreen.FAVOURITE, Uri.parse(searchQuery))
    }

    /**
     * A sold favourite only shows a toast. Otherwise the method tracks the view, stores deep-link
     * context and opens AdViewActivity with the active list ids, so the ad view can page between
     * them. An IndexOutOfBoundsException raised anywhere in this block is only logged.
     */
    override fun onItemClick(view: View, listItemPos: Int) {
        try {
            val favourites = favouritesAdapter.getFavouriteAt(listItemPos)
            favourites?.run {
                // Show sold message and return.
                if (favourites.isSold) {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.item_sold_message),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Because run is inline, this return leaves onItemClick entirely, so nothing
                    // is tracked or opened for a sold item.
                    return
                }

                val adDetails = favouriteToAdModel(favourites)
                val itemLabel = GtmTracker.joinLabels(
                    favourites.listId,
                    favourites.adTitle
                )
                AdsAnalyticsTracker.trackCategoryEvent(
                    view.context,
                    adDetails,
                    ScreenName.FAVOURITE,
                    EventAction.VIEW,
                    itemLabel
                )

                PageTrackingState.obtainInstance().setDeeplinkInfo(
                    pageType = PageName2.MY_FAVOURITE_ADS,
                    interaction = AnalyticsEventLabel.ADVIEW_INTERACTION
                )

                val allListIds = favouritesAdapter.getActiveListIds()
                val intent = Intent(this@FavouritesActivity, AdViewActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                // Sends the index of this listing among the active ids; indexOf gives -1 if the
                // listing is not among them.
                intent.putExtra(
                    "list_item_position",
                    allListIds.indexOf(this.listId)
                )
                intent.putExtra("category_id", this.categoryId)
                // grand_total is the adapter's full item count, not the size of the active id list
                // sent below.
                intent.putExtra("grand_total", favouritesAdapter.itemCount)
                intent.putStringArrayListExtra("all_list_id", allListIds)
                intent.putExtra("from_favourite", true)
                startActivity(intent)

                AdInteractionTracker().trackViewItem(
                    itemId = TrackingParams.buildAreaKey(
                        adDetails.listId.toString(),
                        adDetails.adId.toString()
                    ),
                    pageType = PageName2.MY_FAVOURITE_ADS.value,
                    interactionType = "favourite_ad",
                    listId = adDetails.listId.toString(),
                    userId = UserSession(this@FavouritesActivity).getUserId()
                )
            }
        } catch (error: IndexOutOfBoundsException) {
            Logger.logMessage("Error index out of bound: $error")
        }
    }

    /**
     * Maps a Favourites into AdDetails for tracking. Nullable text fields fall back to empty
     * strings and numeric ids become strings. listId is parsed to Int, which throws on a
     * non-numeric value.
     */
    private fun favouriteToAdModel(favourites: Favourites): AdDetails {
        return AdDetails().also {
            it.adType = favourites.adType.orEmpty()
            it.phone = favourites.phone
            it.price = favourites.price
            it.region = favourites.region.orEmpty()
            it.regionId = favourites.regionId.toString()
            it.subRegionId = favourites.subregionId.toString()
            it.subRegionName = favourites.subregion
            it.userId = favourites.userId
            it.adId = favourites.adId.orEmpty()
            it.categoryId = favourites.categoryId
            it.categoryName = favourites.category.orEmpty()
            it.companyAd = favourites.companyAd.toString()
            it.listId = favourites.listId.toInt()
            it.rawDate = favourites.adDate
            it.subject = favourites.adTitle
            it.name = favourites.adOwnerName
        }
    }

    /**
     * Only an OK result for request code 1004, the code openApplyOrEmail uses for the apply
     * screen, shows the success snackbar. It stays up for 3000 ms with an okay action and is kept
     * in the snackbar field so an outside touch can dismiss it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode && 1004 == requestCode) {
            //  Display Snackbar with message
            val snackbar = Snackbar.make(
                binding.contentLayout, getString(R.string.message_success),
                3000
            )
            snackbar.setAction(getString(R.string.btn_okay)) { v -> dismissSnackbar(snackbar, v) }
            snackbar.view.setBackgroundColor(ContextCompat.getColor(this, R.color.grey_212121))
            snackbar.show()
            this.snackbar = snackbar
        }
    }

    private fun dismissSnackbar(snackbar: Snackbar, v: View) {
        snackbar.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // initViews must run before initViewModels, because the observers use the binding, adapter
        // and loading fragment that it sets up.
        super.onCreate(savedInstanceState)
        initViews()
        initViewModels()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.favourite_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onDestroy() {
        super.onDestroy()
        finish()
    }

    /**
     * Handles only the remove-all entry here, by tracking the attempt and showing the sold-delete
     * dialog. Every item, including that one, is still passed to the base class, whose result is
     * returned.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        if (item.itemId == R.id.menu_remove_all) {
            GtmTracker.trackEnumLabelEvent(
                baseContext,
                EventAction.DELETE_ALL_SOLD_PROMPT,
                ScreenName.FAVOURITE,
                EventLabel.ATTEMPT
            )
            favouriteViewModel.trackInteraction("remove_all_sold_ads")
            showDeleteSoldDialog()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // Tracks the screen on every resume, so coming back from the screens opened here counts
        // again, on top of the tracking done once in initViews.
        AnalyticsTracker().trackScreen(this, PageName2.MY_FAVOURITE_ADS)
    }
}
