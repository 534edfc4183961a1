package app.favourite

import android.app.Application
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.MenuItem
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.melnotix.auth.AuthActivity
import com.melnotix.model.Status
import com.melnotix.model.UserAccount
import com.melnotix.model.ad_item.ListAd
import com.melnotix.model.common.Ads
import com.melnotix.model.error.Errors
import com.melnotix.model.favourite.FavouriteActionResponse
import com.melnotix.my.R
import session.SessionState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import errors.ErrorType
import session.UserSession
import org.json.JSONObject
import ads.tracking.BrazeHelper
import analytics.LikeTracker
import app.config.AdConfig
import app.injection.AppComponent2
import app.loading.LazyCreator
import app.tracking.EntrySource
import app.tracking.EventAction
import app.tracking.GtmTracker
import app.tracking.ScreenName
import lookup.CategoryLookup
import com.lotame.android.CrowdControl

/**
 * Keeps favourite changes in two pending maps keyed by listId. The local cache in
 * AdConfig.favourites() changes at once, while the server only hears about them when
 * syncFavourites runs. Only the application context is used to build appComponent, and the
 * constructor context is not stored.
 */
class FavouriteManager(context: Context) {
    private val appComponent = AppComponent2.builder().application(context.applicationContext as Application).build()
    private var pagedAdapter: PagedListAdapter<*, *>? = null
    private var recyclerAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null
    private var pageName: String = ""
    private var savedCount: Int = 0
    private var gtmCategory: ScreenName? = null
    /**
     * A listId sits in at most one of these two maps, because toggleFavourite removes it from the
     * other one. Repeated taps on the same ad therefore collapse into its latest state.
     */
    private val toBeRemovedFromFav: MutableMap<Int, Ads> = mutableMapOf()
    private val toBeAddedToFav: MutableMap<Int, Ads> = mutableMapOf()
    /**
     * Handle the favourite data result:
     * - On success, refresh the adapters when there are favourites
     * - On an invalid token error, handle the expired session
     * @param context: for triggering session timeout
     * @param response: server completion response
     */
    private fun onFavouriteActionResponse(context: Context, response: FavouriteActionResponse<*>) {
        // Status names are compared ignoring case.
        if (Status.SUCCESS.name.equals(response.actionNetwork.status.name, true)) {
            // With an empty cache the adapters are not refreshed.
            if (AdConfig.favourites().size() > 0) {
                pagedAdapter?.notifyDataSetChanged()
                recyclerAdapter?.notifyDataSetChanged()
            }

        } else if (Status.ERROR.name.equals(response.actionNetwork.status.name, true)) {
            response.actionNetwork.errors?.let { errors: Errors ->
                if (errors.errors.isNotEmpty() && ErrorType.INVALID_TOKEN.msg.equals(
                        errors.errors.first().title,
                        true
                    )
                ) {
                    appComponent.createAuthViewModel().forceLogout(context)
                }
            }
        }
    }

    /**
     * Synchronize locally pending add/remove favourites state to backend server
     */
    fun syncFavourites(context: Context, isFromHotList: Boolean) {
        if (!UserAccount.userData.isUserLogin()) {
            /** Stop tracking as User is not logged in **/
            return
        }

        if (toBeRemovedFromFav.isNotEmpty() || toBeAddedToFav.isNotEmpty()) {
            // The result is ignored, so the pending changes are still sent and cleared even when
            // the session has just been found expired.
            refreshSessionIfExpired(context)

            flushPendingChanges(context, isFromHotList)

            // savedCount is only updated when something was pending.
            savedCount = AdConfig.favourites().size()
        }
    }

    /**
     * Send the pending removals and additions, then reset them
     */
    private fun flushPendingChanges(context: Context, isFromHotList: Boolean) {
        /** Send the ids of the removed favourites and reset **/
        if (toBeRemovedFromFav.isNotEmpty()) {
            appComponent.createFavouriteViewModel()
                .removeFavourites(ArrayList<String>(toBeRemovedFromFav.size).apply { toBeRemovedFromFav.keys.forEach { add(it.toString()) } })
            // Pending removals are cleared straight after the call and are not kept here for a
            // retry.
            toBeRemovedFromFav.clear()
        }

        if (toBeAddedToFav.isNotEmpty()) {
            // Only the first pending addition, in insertion order, is tracked, even when several
            // ads were added since the last sync.
            BrazeHelper(context).trackAdFavourited(Gson().toJson(toBeAddedToFav.values.elementAt(0)), isFromHotList)
            // The values are copied into a new list, so the clear() below does not empty what was
            // handed over.
            appComponent.createFavouriteViewModel().syncFavouriteAds(ArrayList(toBeAddedToFav.values))
            toBeAddedToFav.clear()
        }
    }

    /**
     * Fill parent category info into the ad from the category lookup
     */
    private fun fillCategoryInfo(categoryId: String, adResponse: Ads, context: Context) {
        // An unknown category leaves the ad unchanged, and categoryName is only filled when it is
        // blank.
        val category = CategoryLookup.findCategory(categoryId, context)
        if (category != null) {
            adResponse.parentCategoryId = category.parentId
            adResponse.parentCategoryName = category.parentName
            if (adResponse.categoryName.isBlank()) {
                adResponse.categoryName = category.name
            }
        }
    }

    /**
     * Check if session has been expired before making favourite action.
     * If it does, handle session expired
     *
     * @return true if session expired occurred
     */
    private fun refreshSessionIfExpired(context: Context): Boolean {
        val userSession = UserSession(context)
        // An expired session counts only while the user is logged in.
        if (UserAccount.userData.isUserLogin() && userSession.sessionState() == SessionState.EXPIRED) {
            appComponent.createAuthViewModel().forceLogout(context)
            return true
        }
        return false
    }

    /**
     * Logic to resolve category name for favourites.
     */
    private fun resolveCategoryName(ads: Ads): String {
        // Precedence is the ad's own categoryName, then "category_name" from the raw JSON, then
        // "". optString gives "" when the key is missing, and JSONObject throws if the raw text is
        // not valid JSON.
        return when {
            !ads.categoryName.isBlank() -> ads.categoryName
            !ads.rawJSONObject.isBlank() -> {
                val rawJsonObj = JSONObject(ads.rawJSONObject)
                rawJsonObj.optString("category_name", "")
            }
            else -> ""
        }
    }

    /**
     * Add the ad to the local favourites, or remove it if it is already one
     */
    private fun toggleFavourite(
        context: Context,
        ads: Ads,
        pageTag: String?,
        ccHttps: CrowdControl?,
        isFromFavList: Boolean,
        isListAds: Boolean
    ) {
        // The current local cache state decides whether this tap adds or removes.
        if (isFavourite(ads.listId)) {
            gtmCategory?.let {
                GtmTracker.trackActionWithLabels(
                    context,
                    EventAction.REMOVE_FROM_FAVOURITE,
                    it,
                    ads.listId.toString(),
                    ads.subject
                )
            }
            toBeRemovedFromFav.put(ads.listId, ads)
            toBeAddedToFav.remove(ads.listId)
            // The cache is updated at once, so isFavourite and the icon reflect the change before
            // any sync.
            AdConfig.favourites().delete(ads.listId)

            Toast.makeText(
                context.applicationContext,
                context.getString(R.string.favourite_delete_success),
                Toast.LENGTH_SHORT
            ).show()
        } else {
            // Adds are allowed only below 200 entries. At exactly 200 the limit dialog shows, and
            // above 200 the tap changes nothing.
            if (AdConfig.favourites().size() < 200) {
                // Tracking only happens once a section setter has set gtmCategory.
                gtmCategory?.let {
                    // isFromFavList skips only the GTM add event; make tracking below still runs.
                    if (!isFromFavList)
                        GtmTracker.trackActionWithLabels(
                            context,
                            EventAction.ADD_TO_FAVOURITE,
                            it,
                            ads.listId.toString(),
                            ads.subject
                        )
                    // Because this sits inside the let, like tracking is also skipped when no
                    // section is set.
                    sendMakeTracking(ccHttps, pageTag, ads)
                }
                toBeAddedToFav[ads.listId] = ads
                toBeRemovedFromFav.remove(ads.listId)
                AdConfig.favourites().put(ads.listId, true)

                Toast.makeText(
                    context.applicationContext,
                    context.getString(R.string.favourite_notify_save_success),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (AdConfig.favourites().size() == 200) {
                // List ads get the Material-styled dialog, and other callers get the AppCompat
                // one.
                if (isListAds) {
                    showLimitMaterialDialog(context)
                } else {
                    showLimitDialog(context)
                }
            }
        }
    }

    /**
     * Show dialog when error saving favorite on limit reach
     */
    private fun showLimitDialog(context: Context) {
        val errDialog = AlertDialog.Builder(context, R.style.MudahDialogStyle)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.favourite_error_title)
            .setMessage(context.getString(R.string.favourite_limit_error_title, AdConfig.favouriteLimit))
            .setPositiveButton(R.string.favourite_button_ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
        errDialog.show()
    }

    /**
     * Show dialog when error saving favorite on limit reach
     */
    private fun showLimitMaterialDialog(context: Context) {
        val errDialog = MaterialAlertDialogBuilder(context, R.style.MudahMaterialDialogStyle)
            .setIcon(android.R.drawable.ic_dialog_alert)
            .setTitle(R.string.favourite_error_title)
            .setMessage(context.getString(R.string.favourite_limit_error_title, AdConfig.favouriteLimit))
            .setPositiveButton(R.string.favourite_button_ok) { dialog: DialogInterface, _: Int -> dialog.dismiss() }
            .create()
        errDialog.show()
    }

    /**
     * Send make tracking event
     */
    private fun sendMakeTracking(
        ccHttps: CrowdControl?,
        pageTag: String?,
        it: Ads
    ) {
        // Nothing is tracked unless both the client and page tag are given.
        if (ccHttps != null && pageTag != null) {
            val categoryName = resolveCategoryName(it)
            val parameters = it.parameters.find { params -> params.id == "make" }
            LikeTracker().trackLike(ccHttps, pageTag, categoryName)
            when {
                // A non-blank makeName wins over the "make" parameter. With neither, only the
                // plain like is sent.
                !it.makeName.isBlank() -> LikeTracker().trackBrandLike(ccHttps, pageTag, categoryName, it.makeName)
                parameters != null -> LikeTracker().trackBrandLike(ccHttps, pageTag, categoryName, parameters.value)
                else -> {
                    /* No-Op */
                }
            }
        }
    }

    /**
     * Release the adapter references to prevent a leak
     */
    fun releaseAdapters() {
        // After this the notifyDataSetChanged calls elsewhere do nothing until a new adapter is
        // set.
        pagedAdapter = null
        recyclerAdapter = null
    }

    /**
     * Reload the favourite ids
     */
    fun resetFavouriteCache() {
        appComponent.createFavouriteViewModel().fetchFavouriteIds()
    }

    /**
     * Refresh UI for any element changes in the List
     * @param context - activity,fragment context
     * @param lifeCycleOwner - activity,fragment context
     */
    fun refreshFavourites(context: Context, lifeCycleOwner: LifecycleOwner?) {
        if (UserAccount.userData.isUserLogin() && lifeCycleOwner != null) {
            refreshSessionIfExpired(context)

            // Pending adds and removals that were not synced are dropped here, while the local
            // cache keeps them. Call syncFavourites first if they must reach the server.
            toBeAddedToFav.clear()
            toBeRemovedFromFav.clear()

            refreshAdapters(context, lifeCycleOwner)
        }
    }

    /**
     * Refresh the adapters, or reload the favourites when there is nothing to show
     * @param context - activity,fragment context - to logout
     * @param lifeCycleOwner -activity,fragment context
     */
    private fun refreshAdapters(context: Context, lifeCycleOwner: LifecycleOwner) {
        // Each adapter returns early once it is refreshed against a non-empty cache. The ids are
        // fetched and observed only when no adapter is set or the cache is empty.
        pagedAdapter?.let {
            if (AdConfig.favourites().size() > 0) {
                it.notifyDataSetChanged()
                return
            }
        }
        recyclerAdapter?.let {
            if (AdConfig.favourites().size() > 0) {
                it.notifyDataSetChanged()
                return
            }
        }
        appComponent.createFavouriteViewModel().fetchFavouriteIds()
        // This registers another observer on every call that reaches here, and each result goes
        // through onFavouriteActionResponse.
        appComponent.createFavouriteViewModel().getFavouriteDataResult().observe(lifeCycleOwner, { response ->
            onFavouriteActionResponse(context, response)
        })
    }

    /**
     * Update favourite icon in the navigation section
     * @param context - activity,fragment context - to logout
     */
    fun updateFavouriteIcon(context: Context, adId: Int, favouriteMenu: MenuItem?) {
        if (UserAccount.userData.isUserLogin()) {
            // This also drops unsynced pending changes, as refreshFavourites does.
            toBeAddedToFav.clear()
            toBeRemovedFromFav.clear()

            refreshSessionIfExpired(context)

            if (isFavourite(adId)) {
                favouriteMenu?.setIcon(R.drawable.ic_favorite_saved)
            } else {
                favouriteMenu?.setIcon(R.drawable.ic_favorite_white)
            }
        }
    }

    /**
     * Clear favourite id cache
     */
    fun clearFavourites() {
        // The local cache is emptied before the favourites are loaded again.
        AdConfig.favourites().clear()
        appComponent.createFavouriteViewModel().loadFavourites()
    }

    /**
     * Set the tracking section to the navigation header
     * @param pageName - name of the current page
     */
    fun setNavigationHeaderSection(pageName: String) {
        this.pageName = pageName
        // Unlike setAdListSection, this keeps any adapter set earlier.
        gtmCategory = ScreenName.NAVIGATION_HEADER
    }

    /**
     * Set the tracking section to the ad list and keep the adapter to update the UI
     * @param pageName - name of the current page
     * @param pagedListAdapter - adapter of the ad list - to update UI
     */
    fun setAdListSection(pageName: String, pagedListAdapter: PagedListAdapter<*, *>) {
        this.pageName = pageName
        this.pagedAdapter = pagedListAdapter
        gtmCategory = ScreenName.AD_LIST_SECTION
    }

    /**
     * Fill additional information for favourite model object and invoke logic of "Add" or "Remove" favourite ad
     * @param context - activity,fragment context
     * @param data -ListAd model object
     * @param imvFavourite - favourite image view
     * @param pageTag : page tag for like tracking
     * @param ccHttps : needed for like tracking
     * @param pageType : extra key passed to the sign in screen
     */
    fun toggleFavouriteFromListAd(
        context: Context,
        data: ListAd,
        imvFavourite: ImageView,
        pageTag: String,
        ccHttps: CrowdControl,
        pageType: String
    ) {
        val images: ArrayList<String> = ArrayList()
        images.add(data.imageUrl)

        // Builds an Ads from the list item. Optional fields are copied only when non-empty, so the
        // Ads defaults stay otherwise.
        val adResponse = Ads(null)
        adResponse.listId = data.listId
        adResponse.categoryName = data.categoryName
        adResponse.adId = data.adId.toString()
        adResponse.userId = data.userId.toString()
        adResponse.categoryId = data.categoryId.toString()
        adResponse.subject = data.subject
        adResponse.price = data.adPriceLabel
        adResponse.priceAlias = data.priceAlias
        adResponse.rawDate = data.readableDateLabel
        adResponse.images = images
        if (data.carTypeId.isNullOrEmpty().not()) {
            adResponse.carTypeId = data.carTypeId
        }
        if (data.carTypeName.isNullOrEmpty().not()) {
            adResponse.carTypeName = data.carTypeName
        }
        if (data.makeId.isNullOrEmpty().not()) {
            adResponse.makeId = data.makeId
        }
        if (data.makeName.isNullOrEmpty().not()) {
            adResponse.makeName = data.makeName
        }
        if (data.modelId.isNullOrEmpty().not()) {
            adResponse.modelId = data.modelId
        }
        if (data.modelName.isNullOrEmpty().not()) {
            adResponse.modelName = data.modelName
        }
        if (data.phoneBrandName.isNullOrEmpty().not()) {
            adResponse.phoneBrandName = data.phoneBrandName
        }
        if (data.phoneBrandId.isNullOrEmpty().not()) {
            adResponse.phoneBrandId = data.phoneBrandId
        }
        if (data.categoryLevelOneName.isNullOrEmpty().not()) {
            adResponse.categoryLevelOneName = data.categoryLevelOneName
        }
        if (data.categoryLevelOneId.isNullOrEmpty().not()) {
            adResponse.categoryLevelOneId = data.categoryLevelOneId
        }
        if (data.categoryLevelTwoName.isNullOrEmpty().not()) {
            adResponse.categoryLevelTwoName = data.categoryLevelTwoName
        }
        if (data.categoryLevelTwoId.isNullOrEmpty().not()) {
            adResponse.categoryLevelTwoId = data.categoryLevelTwoId
        }


        if (data.computerBrandName.isNullOrEmpty().not()) {
            adResponse.computerBrandName = data.computerBrandName
        }
        if (data.computerBrandId.isNullOrEmpty().not()) {
            adResponse.computerBrandId = data.computerBrandId
        }
        if (data.tvAdBrandName.isNullOrEmpty().not()) {
            adResponse.tvAdBrandName = data.tvAdBrandName
        }
        if (data.tvAdBrandId.isNullOrEmpty().not()) {
            adResponse.tvAdBrandId = data.tvAdBrandId
        }


        if (data.regionId.isNullOrEmpty().not()) {
            adResponse.regionId = data.regionId
        }
        if (data.regionName.isNullOrEmpty().not()) {
            adResponse.region = data.regionName
        }


        if (data.subRegionName.isNullOrEmpty().not()) {
            adResponse.subRegionName = data.subRegionName
        }
        if (data.subRegionId.isNullOrEmpty().not()) {
            adResponse.subRegionId = data.subRegionId
        }
        if (data.buildingId.isNullOrEmpty().not()) {
            adResponse.buildingId = data.buildingId
        }
        if (data.buildingName.isNullOrEmpty().not()) {
            adResponse.buildingName = data.buildingName
        }


        if (data.propertyTypeId.isNullOrEmpty().not()) {
            adResponse.propertyTypeId = data.propertyTypeId
        }
        if (data.propertyTypeName.isNullOrEmpty().not()) {
            adResponse.propertyTypeName = data.propertyTypeName
        }


        if (data.titleTypeId.isNullOrEmpty().not()) {
            adResponse.titleTypeId = data.titleTypeId
        }
        if (data.titleTypeName.isNullOrEmpty().not()) {
            adResponse.titleTypeName = data.titleTypeName
        }


        if (data.typeId.isNullOrEmpty().not()) {
            adResponse.typeId = data.typeId
        }
        if (data.typeName.isNullOrEmpty().not()) {
            adResponse.typeName = data.typeName
        }


        if (data.priceSuffix.isNullOrEmpty().not()) {
            adResponse.priceSuffix = data.priceSuffix
        }

        data.priceAlias?.let {
            adResponse.priceAlias = data.priceAlias
        }

        if (data.adPriceLabel.isNotEmpty()) {
            adResponse.price = data.adPriceLabel
        }

        adResponse.let {
            handleFavouriteClick(context, it, imvFavourite, null, pageTag, ccHttps, false, true, pageType)
        }
    }

    /**
     * Invoke logic of "Add" or "Remove" favourite ad
     * @param context - activity,fragment context
     * @param ads - Ad details object
     * @param menu - favourite menu item
     * @param pageTag : page tag for like tracking
     * @param ccHttps : needed for like tracking
     * @param pageType : extra key passed to the sign in screen
     */
    fun toggleFavouriteFromAds(
        context: Context,
        ads: Ads,
        menu: MenuItem?,
        pageTag: String,
        ccHttps: CrowdControl,
        pageType: String
    ) {
        handleFavouriteClick(context, ads, null, menu, pageTag, ccHttps, false, false, pageType)
    }

    /**
     * Based on user setting, send request to API
     * @param context - activity,fragment context
     * @param adResponse -Ad details response object
     * @param layout - favourite image view
     * @param menu - in app toolbar
     * @param pageTag : page tag for like tracking
     * @param ccHttps : needed for like tracking
     * @param isFromFavList : skips the add tracking event
     * @param isFromListAds : shows the material limit dialog
     * @param pageType : extra key passed to the sign in screen
     */
    private fun handleFavouriteClick(
        context: Context,
        adResponse: Ads,
        layout: ImageView?,
        menu: MenuItem?,
        pageTag: String?,
        ccHttps: CrowdControl?,
        isFromFavList: Boolean,
        isFromListAds: Boolean,
        pageType: String
    ) {
        // Category info is filled even for logged-out users, before the login check.
        if (adResponse.parentCategoryName.isBlank()) {
            fillCategoryInfo(adResponse.categoryId, adResponse, context)
        }

        if (UserAccount.userData.isUserLogin()) {
            // An expired session stops the toggle, and the icon stays as it is.
            if (refreshSessionIfExpired(context)) {
                return
            }

            // With an empty member id nothing is saved and the icon is left untouched.
            if (UserAccount.userData.userMemberId.isNotEmpty()) {
                /* Save favourite ad locally*/
                if (adResponse.userId.isEmpty()) adResponse.userId = UserAccount.userData.userMemberId
                toggleFavourite(context, adResponse, pageTag, ccHttps, isFromFavList, isFromListAds)
                // The icon shows the state after the toggle, so at the limit it stays unchanged.
                triggerFavouriteIcon(
                    adResponse,
                    menu,
                    layout
                )
            }
        } else {
            /** Redirect sign in. */
            GtmTracker.setActionSource(EntrySource.FAVOURITE_ICON.value, EventAction.SIGNIN)
            val intent = Intent(context, AuthActivity::class.java)
            // pageType is the extra's key and its value is always true.
            intent.putExtra(
                pageType,
                true
            )
            // Sign-in is launched only from an AppCompatActivity. Any other context does nothing,
            // and the result comes back to that activity with this request code.
            if (context is AppCompatActivity) {
                context.startActivityForResult(
                    intent,
                    1006
                )
            }
        }
    }

    /**
     * Trigger icon to show favorite
     * @param ads -Ad details response object
     * @param favouriteMenu - in app toolbar
     * @param layout - favourite image view
     */
    fun triggerFavouriteIcon(
        ads: Ads,
        favouriteMenu: MenuItem?,
        layout: ImageView?
    ) {
        // Each call starts a new main-thread scope, and the icon shows isFavourite as read when
        // the coroutine runs.
        CoroutineScope(Dispatchers.Main + Job()).launch {
            withContext(Dispatchers.Main) {
                if (isFavourite(ads.listId)) {
                    favouriteMenu?.setIcon(R.drawable.ic_favorite_saved)
                    layout?.setImageResource(R.drawable.ic_favorite_on)
                } else {
                    favouriteMenu?.setIcon(R.drawable.ic_favorite_white)
                    layout?.setImageResource(R.drawable.ic_favorite_off)
                }
            }
        }
    }

    /**
     * Singleton Object initializer
     */
    companion object :
        LazyCreator<FavouriteManager, Context>(::FavouriteManager) {
        /** Method to check if a given ad_list_item/ad is favourite
         * @param adId unique identifier of an item
         */
        fun isFavourite(adId: Int) = AdConfig.favourites().get(adId)
    }
}
