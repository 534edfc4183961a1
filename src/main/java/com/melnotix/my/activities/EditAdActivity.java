/*
 * Runs a two-page ad editing form (details, then preview) in a ViewPager and sends the edited ad
 * to the server. onResume calls updateLoading, which waits until categories and regions are
 * fetched; MyHandler calls updateLoading again after each fetch. Once both are ready,
 * loadAdDetails turns the intent's raw JSON into a flat field map with getDataMap and pushes it
 * into every page's Form. next runs a validate request and submit runs an edit request; both use
 * loaders and send their responses through setErrors, which marks field errors or moves the pager
 * forward. The shared fields (previewParams, name, category and region names, the opt-in flags)
 * tie validation, preview, success handling and Tealium tracking together.
 */
package com.melnotix.my.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.Loader;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.appevents.AppEventsLogger;
import com.fenlavan.connection.ACBlocketConnection;
import com.fenlavan.datasets.ACCategory;
import com.fenlavan.datasets.ACReferences;
import com.fenlavan.datasets.ACSettings;
import com.fenlavan.fragments.ProgressDialogFragment;
import com.fenlavan.utils.ACUtils;
import com.fenlavan.utils.DialogUtils;
import com.fenlavan.utils.Log;
import com.fenlavan.utils.XitiUtils;
import com.melnotix.my.R;
import com.melnotix.my.adapters.InsertAdCategoryParamsAdapter;
import com.melnotix.my.configs.Config;
import com.melnotix.my.datasets.AdViewAd;
import com.melnotix.my.fragments.AlertDialogFragment;
import com.melnotix.my.fragments.InsertAdDetailsFragment;
import com.melnotix.my.fragments.InsertAdPreviewFragment;
import com.melnotix.my.fragments.InsertAdProfileFragment;
import com.melnotix.my.fragments.LoadingFragment;
import com.melnotix.my.helpers.ActionBarHelper;
import com.melnotix.my.helpers.KahunaHelper;
import com.melnotix.my.helpers.TealiumHelper;
import com.melnotix.my.loaders.BlocketLoader;
import com.melnotix.my.loaders.Method;
import com.melnotix.my.models.InsertAdAdapterTagModel;
import com.melnotix.my.utils.AmplitudeUtils;
import com.melnotix.my.utils.EventTrackingUtils;
import com.melnotix.my.utils.MudahUtil;
import com.tealium.library.Tealium;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditAdActivity extends MudahBaseActivity {

    /**
     * Page names for tracking, indexed by AD_DETAIL_FRAGMENT, AD_PREVIEW_FRAGMENT and
     * AD_SUCCESS_PAGE. sendTracking reads EDIT_AD_PAGE[currPage] directly, so any index outside
     * 0..2 throws.
     */
    public static final String[] EDIT_AD_PAGE = {
            "NonPN_Edit_Ad_Details_(Native)", "NonPN_Edit_Ad_Preview_(Native)", "NonPN_Edit_Ad_Successful_(Native)"
    };

    /**
     * Constants not referenced from resource file for these:
     */
    private static final String EDIT_AD = "Edit Ad",
            PHOTOS_AND_DESCRIPTION = "Photos & Description",
            PREVIEW_AND_SUBMIT = "Preview & Submit",
            STATE_IS_SUBMITTING = "is_submitting";

    /**
     * Tags passed to tagConnectionLost: the first is used when fetching reference data or
     * submitting fails, the second when the validate request fails.
     */
    public static final String EDIT_AD_CONNECTION_LOST = "Edit_Ad_Connection_Lost",
            EDIT_AD_PREVIEW_CONNECTION_LOST = "Edit_Ad_Preview_Connection_Lost";

    /**
     * Separate loader ids, so restarting a validate request never replaces a pending submit
     * request, and the reverse.
     */
    private static final int LOADER_SUBMIT = 2,
            LOADER_VALIDATE = 3;

    /**
     * The submit progress thread sleeps PROGRESS_INTERVAL milliseconds per tick for at most
     * MAX_PROGRESS_SLEEPING_TIME ticks and adds 3 per tick. After 30 seconds the bar therefore
     * stops at 90 until the response sets it to 100.
     */
    private static final int PROGRESS_INTERVAL = 1000, MAX_PROGRESS_SLEEPING_TIME = 30;

    public static final String PASSWORD = "passwd";

    private static final String STATE_NAME = "name",
            ERROR_INSERT_CATEGORY = "ERROR_INSERT_CATEGORY";

    public static final String EMAIL = "email";

    public static final String SUFFIX = "suffix";

    /**
     * Page identifiers compared in redrawCategoryParams: "1" reserves slot 0 for the ad type view,
     * and "2" collects field names for the profile fragment.
     */
    public static final String PAGE_1 = "1";
    public static final String PAGE_2 = "2";

    protected static final String TAG_ERROR_DIALOG = "error_dialog";

    /**
     * Contract that every pager fragment must meet, because ContentAdapter.getForm casts each page
     * to Form. getState results from all pages are merged into one request map, setState receives
     * the whole map, and setErrors returns how many errors it displayed.
     */
    public interface Form {
        public void setState(Map<String, String> state);

        public Map<String, String> getState();

        public int setErrors(JSONObject errors);

    }

    /**
     * The first two values are ViewPager positions. AD_SUCCESS_PAGE is not a pager page (the
     * adapter has two), and it is used only to pick tracking data.
     */
    public static final int AD_DETAIL_FRAGMENT = 0,
            AD_PREVIEW_FRAGMENT = 1,
            AD_SUCCESS_PAGE = 2;
    private ViewPager vpContent;
    private ContentAdapter contentAdapter;
    /**
     * name and insertAdSubject are captured from the submitted parameters; getAdDetailForTag falls
     * back to them when there is no server preview. userIdAfterInsertAd is sent as user_id in
     * success tracking.
     */
    private String name, insertAdSubject,
            userIdAfterInsertAd;

    private ActionBarHelper actionBar;
    /**
     * All three flags are read by tagTealium and reset by clearState. isRequiredCertifiedAd is set
     * on each validate request when the parameters contain "certified".
     */
    private boolean optInMudahMailingList, optInMudahParterMailingList, isRequiredCertifiedAd;

    private Context context;
    private LoadingFragment fLoading;
    private AlertDialog dialogBuilder;
    /**
     * Static, so the value is shared by every instance of this activity in the process. It is also
     * saved and restored through the instance state bundle.
     */
    private static boolean isSubmitting;

    private AppEventsLogger logger;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawable(null);
        AmplitudeUtils.InitializeAmplitude(this, getApplication());

        logger = AppEventsLogger.newLogger(this);
        Log.strictMode();

        setContentView(R.layout.activity_edit_ad);

        setActionbar(PHOTOS_AND_DESCRIPTION);
        context = this;

        fLoading = (LoadingFragment) getSupportFragmentManager().findFragmentById(R.id.f_loading);
        // Retry from the loading overlay runs the same fetch-or-load check that onResume runs.
        fLoading.setOnRetryListener(new LoadingFragment.OnRetryListener() {
            @Override
            public void onRetry() {
                updateLoading();
            }
        });

        contentAdapter = new ContentAdapter(this);
        vpContent = (ViewPager) findViewById(R.id.vp_content);
        vpContent.setAdapter(contentAdapter);
        vpContent.addOnPageChangeListener(vpContentListener);

        // Only name and the submitting flag are restored here; form contents depend on the
        // fragments and on loadAdDetails.
        if (savedInstanceState != null) {
            name = savedInstanceState.getString(STATE_NAME);
            isSubmitting = savedInstanceState.getBoolean(STATE_IS_SUBMITTING);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        Log.d();
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                prev();
                break;
            default:
                handled = super.onOptionsItemSelected(item);
                break;
        }
        return handled;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(STATE_NAME, name);
        outState.putBoolean(STATE_IS_SUBMITTING, isSubmitting);
    }

    @Override
    protected void onResume() {
        super.onResume();

        updateLoading();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);

        sendTracking(getCurrentPage());
    }

    public int getCurrentPage() {
        return vpContent.getCurrentItem();
    }

    @Override
    public void onBackPressed() {
        if (getDrawerLayoutUtils() != null) {
            if (getDrawerLayoutUtils().isMenuOpen()) {
                getDrawerLayoutUtils().setMenuClose();
            } else {
                prev();
            }
        } else {
            prev();
        }
    }

    /**
     * Does not change pages itself: the pager moves only after the validate response reaches
     * setErrors with no errors.
     */
    public void next(boolean isPreview) {
        validate(isPreview);
    }

    /**
     * From preview (1) this goes to details (0). From details, if this is the only activity in the
     * task, it opens the homepage with CLEAR_TOP; otherwise it finishes and returns to the caller.
     */
    public void prev() {
        int prevItem = vpContent.getCurrentItem() - 1;

        if (prevItem >= 0) {
            vpContent.setCurrentItem(prevItem);
        } else if (isTaskRoot()) {
            Intent intent = new Intent(this, HomepageActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else {
            finish();
        }
    }

    /**
     * Clears the submitting flag before validating, because a validate request is not a
     * submission.
     */
    public void validate(boolean isPreview) {
        isSubmitting = false;
        validate(null, isPreview);
    }

    /**
     * Select which JSON layout getDataMap parses: the live ads API response or an ad view object.
     */
    private final String FROM_API = "api";
    private final String FROM_ADVIEW = "adView";

    /**
     * Sends a snapshot of all form fields plus skip_validate; newSubmitLoaderCallbacks adds the
     * action and payment fields before the request is built.
     */
    public void submit(final int skipValidate) {
        isSubmitting = true;
        Map<String, Object> params = new HashMap<>(getState());
        params.put("skip_validate", skipValidate);
        getSupportLoaderManager().restartLoader(LOADER_SUBMIT, null, newSubmitLoaderCallbacks(params));
    }

    /**
     * Merges the fields of every page in page order, so if two pages return the same key, the
     * later page's value wins. getForm creates a page fragment if it does not exist yet.
     */
    public Map<String, String> getState() {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < contentAdapter.getCount(); i++) {
            params.putAll(contentAdapter.getForm(vpContent, i).getState());
        }
        return params;
    }

    /**
     * Every form receives the same full map.
     */
    public void setState(Map<String, String> params) {
        for (int i = 0; i < contentAdapter.getCount(); i++) {
            contentAdapter.getForm(vpContent, i).setState(params);
        }
    }

    /**
     * A null draft clears every form. Otherwise the draft must hold an "ad" object, and each of
     * its keys is copied as a string; a value that cannot be read as a string throws JSONException
     * to the caller.
     */
    public void setState(JSONObject draft) throws JSONException {
        if (draft == null) {
            clearState();
        } else {
            JSONArray draftKeys = draft.optJSONObject("ad").names();
            Map<String, String> state = new HashMap<>();
            for (int i = 0; i < draftKeys.length(); i++) {
                String key = draftKeys.getString(i);
                state.put(key, draft.optJSONObject("ad").getString(key));
            }
            setState(state);
        }
    }

    /**
     * Resets the forms with an empty map, clears the shared ACReferences selections and resets the
     * three flags used by tracking.
     */
    public void clearState() {
        HashMap<String, String> emptyHash = new HashMap<>();

        for (int i = 0; i < contentAdapter.getCount(); i++) {
            contentAdapter.getForm(vpContent, i).setState(emptyHash);
        }
        ACReferences.getACReferences().clearACReferences();
        optInMudahMailingList = false;
        optInMudahParterMailingList = false;
        isRequiredCertifiedAd = false;
    }

    /**
     * Builds category parameter views into llayout and returns at once when the adapter is null or
     * has no ad type labels.
     */
    public void redrawCategoryParams(InsertAdCategoryParamsAdapter categoryParamsAdapter,
                                     LinearLayout llayout, String pageNo, JSONObject errors) {
        Log.d();
        if ((categoryParamsAdapter == null)
                || (categoryParamsAdapter.getAdTypeLabels().length() <= 0)) {
            return;
        }

        int totalParamsCount = 0;
        List<View> viewList;
        ArrayList<String> profileParamsKeyList = new ArrayList<String>();

        // Looks up the details fragment by the tag it registered through
        // setEditAdDetailsFragmentTag; it can be null if that tag was never set.
        referenceInsertAdDetailsFragment = (InsertAdDetailsFragment) getSupportFragmentManager()
                .findFragmentByTag(getEditAdDetailsFragmentTag());

        // On page "2" adapter indices are used directly and "adtype" heads the key list. On page
        // "1" the loop runs one extra time: with 3 params, i runs 0..3, i=0 adds the ad type view,
        // and i=1..3 read adapter items 0..2.
        if ("2".equals(pageNo)) {
            profileParamsKeyList.add("adtype");
            totalParamsCount = categoryParamsAdapter.getCount();
        } else {
            totalParamsCount = categoryParamsAdapter.getCount() + 1;
        }

        for (int i = 0; i < totalParamsCount; i++) {
            try {
                if (i == 0 && "1".equals(pageNo)) {
                    if (referenceInsertAdDetailsFragment != null)
                        referenceInsertAdDetailsFragment.addTypeView();
                    continue;
                }
                if ("2".equals(pageNo)) {
                    viewList = categoryParamsAdapter.getViewList(i, llayout, pageNo);
                } else {
                    viewList = categoryParamsAdapter.getViewList(i - 1, llayout);
                }
                if ((viewList == null) || (viewList.size() <= 0)) {
                    continue;
                }
                for (View view : viewList) {
                    // Turns off automatic saving and restoring of state for these dynamically
                    // built views.
                    view.setSaveEnabled(false);
                    showError(view, errors);
                    llayout.addView(view);
                    if ((profileParamsKeyList != null) && "2".equals(pageNo)) {
                        profileParamsKeyList.add(getNameTag(view));
                    }
                }
            } catch (RuntimeException e) {
                Log.e(e);
                startOver();
            }
        }

        // Only page "2" adds keys, so this hands the profile fragment the field names in display
        // order. On page "1" the list stays empty and nothing is sent.
        if ((profileParamsKeyList != null) && (profileParamsKeyList.size() > 0)) {
            referenceInsertAdProfileFragment.setParamsKeyList(profileParamsKeyList);
        }

    }

    /**
     * REORDER_TO_FRONT brings an existing InsertAdActivity forward instead of creating another
     * one.
     */
    private void startOver() {
        Intent intent = new Intent();
        intent.setClass(getApplicationContext(), InsertAdActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
    }

    /**
     * Returns the field name stored in the view's tag model, or null when the view has no tag.
     */
    public String getNameTag(View view) {
        final InsertAdAdapterTagModel tagObj = (InsertAdAdapterTagModel) view.getTag();
        String keyTag = null;
        if (tagObj != null) {
            keyTag = tagObj.getName();
        }
        return keyTag;
    }

    /**
     * @return Total number of errors found for a field/category param
     */
    private int showError(View view, JSONObject errors) {
        // Uses the same field name for every child, taken from the parent view's tag, so each
        // child with id rl_param_wrapper counts one error when that field has a message. Children
        // with other ids are ignored.
        String message;
        RelativeLayout rlParamWrapper;
        // view must be a ViewGroup whose tag is an InsertAdAdapterTagModel; the cast and getName
        // call rely on this.
        ViewGroup vg = (ViewGroup) view;

        int errCount = 0;

        for (int i = 0; i < vg.getChildCount(); i++) {

            final String name = ((InsertAdAdapterTagModel) vg.getTag()).getName();
            message = getError(name, errors);

            if (!message.equalsIgnoreCase("")) {

                if (vg.getChildAt(i).getId() == R.id.rl_param_wrapper) {

                    rlParamWrapper = (RelativeLayout) vg.findViewById(R.id.rl_param_wrapper);
                    rlParamWrapper.findViewById(R.id.ll_item_info).setVisibility(View.GONE);

                    // The error text is rendered as HTML with clickable links, and the info row is
                    // hidden so only the error shows.
                    rlParamWrapper.findViewById(R.id.ll_item_error).setVisibility(View.VISIBLE);
                    ((TextView) rlParamWrapper.findViewById(R.id.ll_item_error)
                            .findViewById(R.id.tv_error_msg))
                            .setMovementMethod(LinkMovementMethod.getInstance());
                    ((TextView)
                            rlParamWrapper.findViewById(R.id.ll_item_error).findViewById(R.id.tv_error_msg))
                            .setText(ACUtils.getHtmlFromString(message));

                    // Focus moves to the failing field; setErrors enables this through
                    // MudahUtil.setNeedsToRequestFocus before forms report their errors.
                    MudahUtil.tryToFocus(vg.getChildAt(i));
                    errCount = errCount + 1;
                }
            }
        }
        return errCount;
    }

    /**
     * Reads the "<name>_error_label" key, so field "price" reads "price_error_label". Returns ""
     * when errors is null, the key is absent or reading fails, which is why showError tests for an
     * empty message.
     */
    private String getError(String name, JSONObject errors) {
        String message = "";
        if ((errors != null) && (errors.has(name + "_error_label"))) {
            try {
                message = errors.getString(name + "_error_label");
            } catch (JSONException e) {
                ACUtils.debug(e);
            }
        }
        return message;
    }

    /**
     * Shows server errors on every page from 0 up to the current page and returns the total. With
     * changePage set, the first page that has errors becomes current and the walk stops there, so
     * later pages are not asked.
     */
    private int setErrors(JSONObject errors, boolean changePage, boolean isPreview) {

        // Must be set before the forms receive errors so the first failing field can take focus.
        MudahUtil.setNeedsToRequestFocus(true);
        int errorCount = 0;

        for (
                int i = 0;
                i <= vpContent.getCurrentItem(); i++
        ) {
            errorCount += contentAdapter.getForm(vpContent, i).setErrors(errors);
            Log.d("Errors on fragment page -> " + contentAdapter.getForm(vpContent, i).getClass()
                    .getName() + " error:" + errorCount);

            if (changePage && errorCount > 0) {
                vpContent.setCurrentItem(i);
                break;
            }
        }
        // Read after the loop because the loop may have moved the pager back to an earlier page.
        int currPage = vpContent.getCurrentItem();

        updateCategoryAndRegionName();
        tagSubmitRegardlessError(currPage);

        // Advancing happens only when changePage is set, there are no field errors and a next page
        // exists. With two pages this means only from details (0) to preview (1).
        if (changePage && errorCount == 0 && currPage < contentAdapter.getCount() - 1) {
            boolean nextPage = false;

            if (currPage != AD_DETAIL_FRAGMENT) {
                if (errors.has("message")) {
                    // "STATUS".toLowerCase() reads the "status" key; an exceeded-category status
                    // is also reported as a click event before the message dialog.
                    if (ERROR_INSERT_CATEGORY.equalsIgnoreCase(errors.optString("STATUS".toLowerCase()))) {
                        EventTrackingUtils.sendClick("3", XitiUtils.EXCEEDED_CATEGORY_ALLOW + "::" + categoryName,
                                "navigation");
                    }
                    AlertDialogFragment
                            .instantiate(getString(R.string.general_error_title),
                                    errors.optString(
                                            "message"), null)
                            .show(getSupportFragmentManager(),
                                    TAG_ERROR_DIALOG);
                } else if (errors.has("error")) {
                    AlertDialogFragment
                            .instantiate(getString(R.string.general_error_title),
                                    errors.optString(
                                            "error_error_label"), null)
                            .show(getSupportFragmentManager(),
                                    TAG_ERROR_DIALOG);
                    EventTrackingUtils.sendLevel2CustomVariableByName("insert_ad", EDIT_AD_PAGE[1] + "_Error", "trans_error", errors.optString("error"));
                } else {
                    nextPage = true;
                }
            } else {
                nextPage = true;
            }

            // The next page is tracked before the pager moves, and the move happens only for
            // preview requests.
            if (nextPage && isPreview) {
                sendTracking(currPage + 1);
                vpContent.setCurrentItem(currPage + 1);
            }

        }
        return errorCount;
    }

    /**
     * Creates a new helper on every call, which happens on each page change, with the fixed "Edit
     * Ad" title and the given subtitle.
     */
    private void setActionbar(String subTitle) {
        actionBar = new ActionBarHelper(this);
        actionBar.createActionBar(R.id.actionbar, EDIT_AD, subTitle);
        showActionBarRedBorder(false);
    }

    /**
     * Fires only when given AD_SUCCESS_PAGE. setErrors passes pager positions (0 or 1), so only
     * the call from newSubmitSuccess with 2 reaches the tags.
     */
    private void tagSubmitRegardlessError(int currPage) {
        AdViewAd acAd = null;

        acAd = getAdDetailForTag();

        if (currPage == AD_SUCCESS_PAGE) {
            KahunaHelper.tagEventWithAttribute("Last edited ad", acAd, " edited");
            KahunaHelper.tagInsertAdAttributesWithAction(" edited", "Last ad title edited", acAd);

        }
    }

    /**
     * Uses the server preview data when a validation has returned it. Otherwise it builds the ad
     * from the submitted name and subject and from the names found by updateCategoryAndRegionName.
     */
    private AdViewAd getAdDetailForTag() {
        AdViewAd acAd;
        if (previewParams != null) {
            acAd = new AdViewAd(previewParams);
            acAd.setParentCategoryName(categoryParentName);
        } else {
            acAd = new AdViewAd();
            acAd.setName(name);
            acAd.setSubject(insertAdSubject);
            acAd.setParentCategoryName(categoryParentName);
            acAd.setCategoryName(categoryName);
            acAd.setRegion(regionName);
            acAd.setSubRegionName(subRegionName);
        }
        return acAd;
    }

    // GENERAL

    private void updateLoading() {
        // In maintenance mode the overlay shows maintenance and nothing else happens. Otherwise
        // the missing reference data is fetched one item at a time, categories first, and
        // MyHandler re-enters this method after each success until both are present and the ad
        // loads.
        fLoading.updateMaintenanceMode(Config.maintenanceInsertAd, true);
        if (!Config.maintenanceInsertAd) {
            Log.d("categoriesFetched: " + ACReferences.categoriesFetched + ", regionsFetched: "
                    + ACReferences.regionsFetched);
            // if both categories and regions are fetched, then we shall load
            // the form!
            if (ACReferences.categoriesFetched && ACReferences.regionsFetched) {
                fLoading.hide();
                loadAdDetails();
            } else {
                // A new handler is made for each fetch; it holds only a weak reference to this
                // activity.
                Handler handler = new MyHandler(this);
                if (!ACReferences.categoriesFetched) {
                    ACBlocketConnection.fetchCategories(this, handler);
                } else if (!ACReferences.regionsFetched) {
                    ACBlocketConnection.fetchRegions(this, handler);
                }
            }
        }
    }

    // Update details from ad view
    private boolean isLoadAdDetails = false;
    /**
     * Package-visible references to page fragments. The details one is looked up in
     * redrawCategoryParams, and the profile one receives the key list there.
     */
    InsertAdDetailsFragment referenceInsertAdDetailsFragment;
    InsertAdProfileFragment referenceInsertAdProfileFragment;
    /**
     * Filled by updateCategoryAndRegionName. categoryParentName and subRegionName start as "",
     * while categoryName and regionName start as null until the first lookup.
     */
    private String categoryParentName = "", categoryName, regionName, subRegionName = "";

    /**
     * Reads the ad JSON passed as the "rawJSONObject" extra; a "from" of "liveads" selects the API
     * layout, and anything else selects the ad view layout. On a JSONException the flag stays
     * false and the overlay stays up, so the next updateLoading tries again.
     */
    private void loadAdDetails() {
        if (!isLoadAdDetails) {
            String jsonString = getIntent().getExtras().getString("rawJSONObject");
            JSONObject object = null;
            try {
                object = new JSONObject(jsonString);
                if ("liveads".equalsIgnoreCase(getIntent().getExtras().getString("from"))) {
                    setState(getDataMap(object, FROM_API));
                } else {
                    setState(getDataMap(object, FROM_ADVIEW));
                }
                isLoadAdDetails = true;
                fLoading.hide();
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
        }
    }

    /**
     * Static nested handler that reaches the activity through a WeakReference, so queued fetch
     * results do not keep a destroyed activity in memory.
     */
    static class MyHandler extends Handler {
        private final WeakReference<EditAdActivity> mTarget;

        public MyHandler(EditAdActivity target) {
            mTarget = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EditAdActivity target = mTarget.get();
            if (target != null) {
                // arg1 of 0 marks a failed fetch: the overlay shows connection lost and no retry
                // follows until the user triggers one. Any other value re-runs updateLoading
                // unless the activity is finishing.
                if (msg.arg1 == 0 && target != null) {
                    target.fLoading.setConnectionLostShown(true);
                    target.tagConnectionLost(EDIT_AD_CONNECTION_LOST, null);
                } else {
                    if (!target.isFinishing()) {
                        target.updateLoading();
                    }
                }
            }
        }

    }

    /**
     * Sends a snapshot of all form fields; restarting the loader drops any earlier pending
     * validate request.
     */
    private void validate(ValidationSuccessCallback callback, boolean isPreview) {
        Map<String, Object> params = new HashMap<>(getState());
        getSupportLoaderManager().restartLoader(LOADER_VALIDATE, null,
                newValidateLoaderCallbacks(params, callback, isPreview));
    }

    /**
     * Adds the validate action, converts image URLs to image ids and records whether the ad asks
     * to be certified. The progress dialog is shown at once and hidden in onLoadFinished.
     */
    private BlocketLoader.Callbacks newValidateLoaderCallbacks(Map<String, Object> params,
                                                               final ValidationSuccessCallback callback, final boolean isPreview) {
        if (params != null) {
            params.put("action", "edit_validate_ad");
            MudahUtil.changeImageURLtoImageId(params);
            isRequiredCertifiedAd = params.containsKey("certified");
        }
        DialogUtils.showProgressDialog(this, getString(R.string.loading));
        return new BlocketLoader.Callbacks(Method.POST, "newad", params, this) {
            @Override
            public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
                super.onLoadFinished(loader, data);
                // The loader is destroyed after delivery so the same result is not delivered again
                // when the activity is recreated.
                getSupportLoaderManager().destroyLoader(loader.getId());
                DialogUtils.hideProgressDialog(EditAdActivity.this);
            }

            @Override
            public void onLoadComplete(BlocketLoader loader, JSONObject data) {
                // A response with neither "newad" nor "error" content counts as a failure;
                // optString returns "" for missing keys.
                if (ACUtils.isEmpty(data.optString("newad")) && ACUtils.isEmpty(data.optString("error"))) {
                    onLoadError(loader, data);
                } else {
                    // Field errors come from "newad" when it is an object. Otherwise they come
                    // from "error", which is rebuilt into field keys by setErrorKeysValues when it
                    // has a "parameters" array. Any preview data is kept for the preview page and
                    // for tracking.
                    JSONObject errors = data.optJSONObject("newad");
                    previewParams = data.optJSONObject("preview");
                    if (errors == null) {
                        errors = data.optJSONObject("error");
                        if (errors != null && errors.optJSONArray("parameters") != null) {
                            errors = MudahUtil.setErrorKeysValues(errors);
                        }

                    }
                    // A "message" with a status other than TRANS_OK shows a dialog and marks no
                    // fields. Every other case goes to setErrors, which also moves to preview when
                    // there are no errors.
                    if (errors != null && errors.has("message")
                            && !"TRANS_OK".equals(errors.optString("STATUS".toLowerCase()))) {
                        AlertDialogFragment
                                .instantiate(getString(R.string.general_error_title), errors.optString("message"),
                                        null)
                                .show(getSupportFragmentManager(), TAG_ERROR_DIALOG);
                    } else {
                        setErrors(errors, true, isPreview);
                    }
                }
            }

            @Override
            public void onLoadError(final BlocketLoader loader, JSONObject data) {
                DialogUtils.showUnexpectedErrorAlert(EditAdActivity.this);
                tagConnectionLost(EDIT_AD_PREVIEW_CONNECTION_LOST, data);
            }
        };
    }

    /**
     * Adds the fixed edit action, free pay type and tpa value to the parameters, and captures name
     * and subject for tracking. String concatenation turns a missing value into "null".
     */
    private BlocketLoader.Callbacks newSubmitLoaderCallbacks(Map<String, Object> params) {
        if (params != null) {
            Log.d(params.toString());
            params.put("action", "edit_ad");
            params.put("pay_type", "free");
            params.put("tpa", "4");
            MudahUtil.changeImageURLtoImageId(params);
            name = "" + params.get("name");
            insertAdSubject = "" + params.get("subject");
        }
        // Copy taken after those additions; newSubmitSuccess receives it.
        final Map<String, Object> p = new HashMap<>(params);
        final ProgressDialogFragment progressDialogFragment = DialogUtils
                .showProgressBar(EditAdActivity.this, getString(R.string.insert_ad_loading));
        // Simulated progress: one step of 3 per second for up to 30 seconds (reaching 90), ended
        // early when onLoadFinished interrupts the thread.
        final Thread progressIncrement = new Thread() {
            @Override
            public void run() {
                try {
                    int progressAmount = 3;
                    int jumpTime = 0;
                    int sleepingTime = 0;
                    while ((sleepingTime < MAX_PROGRESS_SLEEPING_TIME) && !interrupted()) {
                        sleep(PROGRESS_INTERVAL);
                        sleepingTime += 1;
                        jumpTime += progressAmount;
                        if (progressDialogFragment != null) {
                            progressDialogFragment.setProgress(jumpTime);
                        }
                    }
                } catch (InterruptedException e) {
                    // the thread was probably interrupted.
                }
            }
        };
        progressIncrement.start();
        return new BlocketLoader.Callbacks(Method.POST, "newad", params, this) {
            @Override
            public void onLoadFinished(Loader<JSONObject> loader, JSONObject data) {
                super.onLoadFinished(loader, data);
                // Destroying the loader, dismissing the dialog and interrupting the thread
                // together end the submit cycle whatever the outcome.
                getSupportLoaderManager().destroyLoader(loader.getId());
                if (progressDialogFragment != null) {
                    progressDialogFragment.dismiss();
                }
                progressIncrement.interrupt();
            }

            @Override
            public void onLoadComplete(BlocketLoader loader, JSONObject data) {
                JSONObject newAd;
                try {
                    if (progressDialogFragment != null) {
                        progressDialogFragment.setProgress(100);
                    }
                    // Success requires no "error" key and a "newad" object whose status is
                    // TRANS_OK; only then is the state cleared and the thank-you dialog shown.
                    if (!data.has("newad") && ACUtils.isEmpty(data.optString("error"))) {
                        onLoadError(loader, data);
                    } else if (!data.has("error")
                            && (newAd = data.optJSONObject("newad")) != null
                            && "TRANS_OK".equals(newAd.optString("status"))) {
                        newSubmitSuccess(p);
                        thankYouDialog();
                    } else {
                        JSONObject errors = data.optJSONObject("newad");
                        if (errors == null) {
                            errors = data.optJSONObject("error");
                            if (errors != null && errors.optJSONArray("parameters") != null) {
                                errors = MudahUtil.setErrorKeysValues(errors);
                            }

                        }
                        // changePage moves to the first page with field errors. When no field
                        // error can be shown, a server "message" is displayed, or else the generic
                        // error path runs.
                        int errorCount = setErrors(errors, true, false);
                        if (errorCount == 0) {
                            if (errors != null && errors.has("message")) {
                                AlertDialogFragment
                                        .instantiate(getString(R.string.general_error_title),
                                                errors.getString(
                                                        "message"), null)
                                        .show(getSupportFragmentManager(),
                                                TAG_ERROR_DIALOG);
                            } else {
                                onLoadError(loader, data);
                            }
                        }
                    }
                } catch (JSONException e) {
                    Log.e(e);
                    onLoadError(loader, data);
                }
            }

            @Override
            public void onLoadError(BlocketLoader loader, JSONObject data) {
                tagConnectionLost(EDIT_AD_CONNECTION_LOST, data);
                if (data == null) {
                    DialogUtils.showUnexpectedErrorAlert(EditAdActivity.this);
                } else {
                    JSONObject newAdObject = data.optJSONObject("newad");
                    if (newAdObject != null &&
                            "TRANS_ERROR".equalsIgnoreCase(newAdObject.optString("status"))) {
                        DialogUtils.showAlreadyEditedDialog(EditAdActivity.this, newAdObject.optString("error_error_label"));

                    } else {
                        DialogUtils.showUnexpectedErrorAlert(EditAdActivity.this);
                    }
                }
            }
        };
    }

    /**
     * Cannot be cancelled by back or an outside touch, so the user must pick a button. The title
     * includes the signed-in user's full name.
     */
    private void thankYouDialog() {
        AlertDialog.Builder b = new AlertDialog.Builder(EditAdActivity.this, R.style.MudahDialogStyle).setTitle(
                getString(R.string.insert_ad_success_title, Config.userAccount.getFullName()))
                .setCancelable(false)
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        finish();
                    }
                });

        b.setPositiveButton(R.string.insert_ad_success_insert,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Posting defers starting InsertAdActivity in a fresh task with CLEAR_TOP
                        // until after the click handler returns; this activity then finishes.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent = new Intent(EditAdActivity.this, InsertAdActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                        Intent.FLAG_ACTIVITY_CLEAR_TOP |
                                        Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                startActivity(intent);
                                finish();
                            }
                        });
                    }
                });

        b.setNegativeButton(R.string.insert_ad_success_home,
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(EditAdActivity.this, AdsListActivity.class);
                        // Returns to the ads list, reusing an existing instance when one is
                        // present, and closes this screen.
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        finish();

                    }
                });

        TextView textView = new TextView(EditAdActivity.this);
        textView.setPadding(40, 10, 20, 10);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        // The message embeds the rules URL, rewritten with the app's own scheme, as a clickable
        // link.
        textView.setText(ACUtils
                .getHtmlFromString(getString(R.string.edit_ad_useraccount_success_message,
                        formatURLToInvokeInAppActivity(
                                Config.rulesUrl))));
        // On SDK levels up to GINGERBREAD_MR1 the text is forced to white.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.GINGERBREAD_MR1) {
            textView.setTextColor(Color.WHITE);
        }
        b.setView(textView);

        dialogBuilder = b.create();
        dialogBuilder.setCanceledOnTouchOutside(false);
        dialogBuilder.show();
    }

    /**
     * Prefixes the URL with the app's own scheme and view-action path so the link opens inside the
     * app rather than a browser.
     */
    public String formatURLToInvokeInAppActivity(String url) {
        return "com.melnotix.my://android.intent.action.VIEW/" + url;
    }

    /**
     * Names are refreshed and tracking sent before clearState, because clearState resets the
     * certified and opt-in flags that tagTealium reads for the success page.
     */
    private void newSubmitSuccess(Map<String, Object> sentParams) {
        Log.d();
        updateCategoryAndRegionName();
        sendTracking(2);
        tagSubmitRegardlessError(2);

        clearState();
    }

    /**
     * Names are looked up from the ids stored in the shared ACReferences. The subregion name is
     * looked up whenever a region id exists, even if the municipality id is null.
     */
    private void updateCategoryAndRegionName() {
        ACReferences ref = ACReferences.getACReferences();
        if (ref.insertAdCategoryId != null) {
            ACCategory category = ACSettings.getACSettings().getCategory(ref.insertAdCategoryId);
            if (category != null) {
                categoryName = category.getName();
                categoryParentName = category.getParentName();
            }
        }
        if (ref.insertAdRegionId != null) {
            regionName = ACSettings.getACSettings().getRegionName(ref.insertAdRegionId);
            subRegionName = ACSettings.getACSettings().getMunicipalityName(ref.insertAdMunicipalityId);
        }
    }

    /**
     * Flattens one of two JSON layouts into form keys. API layout: region and type come from "ad",
     * subarea from "params", email from "users", and every "params" entry is copied. Ad view
     * layout: region_id, subregion_id and ad_type come from "ad", and "ordered_parameters" are
     * mapped from id to real_value. Shared fields are written last, so they overwrite any
     * parameter with the same name.
     */
    private Map getDataMap(JSONObject jsonObject, String loadFrom) throws JSONException {
        String keyName = "";

        Map dataMap = new HashMap<>();
        JSONObject adJsonObj = jsonObject.optJSONObject("ad");

        if (jsonObject != null && adJsonObj != null) {
            if (FROM_API.equalsIgnoreCase(loadFrom)) {
                dataMap.put("region", adJsonObj.optString("region"));
                dataMap.put("subarea", jsonObject.optJSONObject("params").optString("subarea"));
                dataMap.put(EMAIL, jsonObject.optJSONObject("users").optString(EMAIL));
                dataMap.put("type", adJsonObj.optString("type"));
                JSONObject images = jsonObject.optJSONObject("images");

                // Image entries are read by the keys "0", "1" and so on up to the count.
                // {"0":{"image_url":u}} gives image_url0=u and an empty thumbnail_digest0.
                if (images != null && images.length() > 0) {
                    JSONArray imageNames = images.names();
                    for (int i = 0; i < imageNames.length(); i++) {
                        JSONObject imageObj = images.optJSONObject(i + "");

                        for (int j = 0; j < imageObj.names().length(); j++) {
                            keyName = imageObj.names().optString(j);
                            if ("image_url".equalsIgnoreCase(keyName)) {
                                dataMap.put(keyName + i, imageObj.optString(keyName));
                                dataMap.put("thumbnail_digest" + i, "");
                            }
                        }
                    }
                }

                JSONObject params = jsonObject.optJSONObject("params");
                JSONArray paramsNames = params.names();
                for (int i = 0; paramsNames != null && i < paramsNames.length(); i++) {
                    dataMap.put(paramsNames.optString(i), params.opt(paramsNames.optString(i)));

                }
            } else {
                dataMap.put("region", adJsonObj.optString("region_id"));
                dataMap.put("subarea", adJsonObj.optString("subregion_id"));
                dataMap.put(EMAIL, adJsonObj.optString(EMAIL));
                dataMap.put("type", adJsonObj.optString("ad_type"));
                String imageName = "image";
                JSONArray images = jsonObject.getJSONArray(imageName);
                if (images.length() > 0) {
                    for (int i = 0; i < images.length(); i++) {
                        // Each image in the array becomes image_url{i} with an empty
                        // thumbnail_digest{i}, matching the keys the API branch produces.
                        dataMap.put("image_url" + i, images.get(i));
                        dataMap.put("thumbnail_digest" + i, "");
                    }
                }
                JSONArray orderedParams = jsonObject.getJSONArray("ordered_parameters");
                if (orderedParams.length() > 0) {
                    for (int i = 0; i < orderedParams.length(); i++) {
                        dataMap.put(orderedParams.getJSONObject(i).getString("id"),
                                orderedParams.getJSONObject(i).getString("real_value"));
                    }
                }
            }

            dataMap.put("category", adJsonObj.optString("category"));
            dataMap.put("phone", adJsonObj.optString("phone"));
            dataMap.put("body", adJsonObj.optString("body"));
            dataMap.put("subject", adJsonObj.optString("subject"));
            dataMap.put("company_ad", adJsonObj.optString("company_ad"));
            dataMap.put("name", adJsonObj.optString("name"));
        }
        return dataMap;
    }

    /**
     * Rebuilds the launch extras, normalizing any "from" value other than "liveads" to "adview"
     * and passing the raw ad JSON unchanged.
     */
    public HashMap<String, String> getJsonParam() {
        HashMap<String, String> map = new HashMap<>();
        if ("liveads".equalsIgnoreCase(getIntent().getExtras().getString("from"))) {
            map.put("from", "liveads");
        } else {
            map.put("from", "adview");
        }
        map.put("rawJSONObject", getIntent().getExtras().getString("rawJSONObject"));
        return map;
    }

    /**
     * Tag under which the details fragment registered itself; redrawCategoryParams uses it to find
     * that fragment.
     */
    public String getEditAdDetailsFragmentTag() {
        return tagEditAdDetailsFragment;
    }

    public void setEditAdDetailsFragmentTag(String tag) {
        this.tagEditAdDetailsFragment = tag;
    }

    private String tagEditAdDetailsFragment;

    private interface ValidationSuccessCallback {
        void onValidationSuccess(JSONObject data);
    }

    /**
     * Supplies the two pages; both fragments must implement Form for getForm to work. The details
     * page receives the activity's intent extras as its arguments.
     */
    private class ContentAdapter extends FragmentPagerAdapter {

        private FragmentActivity activity;

        public ContentAdapter(FragmentActivity activity) {
            super(activity.getSupportFragmentManager());
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public Fragment getItem(int position) {
            Log.d(position + "");
            Fragment fragment = null;

            switch (position) {
                case 0:
                    InsertAdDetailsFragment adDetailsFragment = new InsertAdDetailsFragment();
                    InsertAdDetailsFragment.newInstance();
                    adDetailsFragment.setRequestActivityName("EDIT AD");
                    Bundle bundle = getIntent().getExtras();
                    adDetailsFragment.setArguments(bundle);
                    fragment = adDetailsFragment;
                    break;
                case 1:
                    fragment = InsertAdPreviewFragment.newInstance();
                    break;
            }
            return fragment;
        }

        /**
         * instantiateItem returns the existing fragment for the position or creates one, and
         * finishUpdate commits the pending fragment transaction so the form can be used right
         * away.
         */
        public Form getForm(ViewGroup container, int position) {
            Form form = (Form) instantiateItem(container, position);
            finishUpdate(container);
            return form;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            CharSequence text = null;
            switch (position) {
                case 0:
                    text = activity.getText(R.string.insert_ad_details);
                    break;
                case 1:
                    text = activity.getText(R.string.insert_ad_preview);
                    break;
            }
            return text;
        }

    }

    /**
     * Tracks a page without a name prefix; for example, page 1 is tagged
     * "NonPN_Edit_Ad_Preview_(Native)".
     */
    private void sendTracking(int currPage) {
        sendTracking("", currPage);
    }

    /**
     * Sends the same page name to Xiti and Tealium with level 2 "3".
     */
    private void sendTracking(String prefixPage, int currPage) {

        String pageName = prefixPage + EDIT_AD_PAGE[currPage];
        MudahUtil.tagXiti(prefixPage, pageName, "3", getApplicationContext());

        tagTealium(currPage, pageName, "3");
    }

    /**
     * Details sends only the base view data. Preview and success add ad data built from
     * previewParams, and success also adds mailing-list opt-ins and user fields.
     */
    private void tagTealium(int currPage, String pageName, String level2) {
        Map<String, String> dataTealium = Tealium.map(
                "application", "ai",
                "page_name", pageName,
                "xtn2", level2,
                "ad_action_type", "Edit");

        if (currPage == AD_DETAIL_FRAGMENT) {
            TealiumHelper.track(this, dataTealium, "view");
        } else if (currPage == AD_PREVIEW_FRAGMENT || currPage == AD_SUCCESS_PAGE) {

            ACReferences ref = ACReferences.getACReferences();
            AdViewAd ad = new AdViewAd(this.previewParams);
            MudahUtil.prepareParentCategoryInfo(ad.getCategoryId(), ad);

            // WhatsApp is "1" when a number exists; hide_phone_number is "1" when the phone is
            // empty, and an empty string otherwise.
            Map<String, String> adData = Tealium.map("region_id", ad.getRegionId(),
                    "region_name", ad.getRegion(),
                    "subregion_id", ref.getInsertAdMunicipalityId(),
                    "subregion_name", ad.getSubRegionName(),
                    "category_name", ad.getCategoryName(),
                    "parent_category_id", ad.getParentCategoryId(),
                    "parent_category_name", ad.getParentCategoryName(),
                    "ad_type", ad.getTypeAd(),
                    "message_by_whatsapp", !ACUtils.isEmpty(ad.getWhatsApp()) ? "1" : "",
                    "hide_phone_number", ACUtils.isEmpty(ad.getPhone()) ? "1" : "",
                    "number_of_photos", "" + ad.getImageCount(),
                    "ad_title", MudahUtil.removeUnwantedSign(ad.getSubject()),
                    "store_id", ad.getStoreId(),
                    "seller_type", getSellerType(ad.getCompanyAd()));

            if (isRequiredCertifiedAd) {
                adData.put("certified", "1");
            }

            dataTealium.putAll(adData);

            TealiumHelper.prepareParamsTagging(dataTealium, ad.getParameters());

            if (currPage == AD_PREVIEW_FRAGMENT) {
                TealiumHelper.track(this, dataTealium, "view");

            } else if (currPage == AD_SUCCESS_PAGE) {
                Map<String, String> pdpaData = Tealium.map(
                        "mudah_mailing_list", optInMudahMailingList ? "1" : "",
                        "mudah_and_partners_mailing_list", optInMudahParterMailingList ? "1" : "",
                        "user_id", userIdAfterInsertAd,
                        "user_type", Config.firstTimeUser ? "New" : "Return");

                dataTealium.putAll(pdpaData);

                TealiumHelper.track(this, dataTealium, "view");
            }
        }
    }

    @Override
    public void sendFalseCrashLog(String message) {
        ACUtils.logCrashlytics(message);
        try {
            throw new RuntimeException(message);
        } catch (RuntimeException e) {
            ACUtils.debug(e, false);
        }
    }

    /**
     * "1" maps to "c"; every other value, including null or empty, maps to "p".
     */
    private String getSellerType(String strSellerType) {
        String sellerType = "p";
        if (!ACUtils.isEmpty(strSellerType) && "1".equals(strSellerType)) {
            sellerType = "c";
        }
        return sellerType;
    }

    /**
     * Listener for the ViewPager
     */
    private ViewPager.OnPageChangeListener vpContentListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(final int position) {
            Form form = contentAdapter.getForm(vpContent, position);

            if (form instanceof InsertAdPreviewFragment) {
                InsertAdPreviewFragment preview = (InsertAdPreviewFragment) form;
                final InsertAdDetailsFragment detail = (InsertAdDetailsFragment) contentAdapter.getForm(vpContent, 0);

                preview.setCategoryParams(detail.getCategoryParams());
                preview.setPreviewParams(previewParams);
                preview.updateUI();
            }

            if (position == 0) {
                setActionbar(PHOTOS_AND_DESCRIPTION);
            } else {
                setActionbar(PREVIEW_AND_SUBMIT);
            }
        }
    };

    /**
     * Server preview from the last validate response; it stays null until the first validation
     * that returns "preview".
     */
    private JSONObject previewParams;
}
