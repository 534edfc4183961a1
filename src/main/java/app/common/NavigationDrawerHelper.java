/*
 * Builds and drives the app's side navigation drawer for one host activity: the constructor wires
 * the menu and header views, and the two listeners turn taps into analytics events followed by
 * navigation. The constructor sets a click listener on the header's sign-in and sign-up labels,
 * the user-layout container and the avatar. Login state is read from UserAccount each time it is
 * needed. It is also cached in loggedIn so that onDrawerOpened can notice a login that happened
 * since the last refresh. Badge counters and menu visibility are recomputed on construction and
 * again each time the drawer opens, from AdConfig flags and the cached MenuConfig.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.navigation.NavigationView;
import com.melnotix.auth.AuthActivity;
import com.melnotix.chat.ChatAppActivity;
import com.melnotix.core.utils.AppHelpers;
import com.melnotix.core.utils.SharedPreferencesUtils;
import com.melnotix.dashboard.activity.MyDashboardActivity;
import com.melnotix.insertad.InsertAdActivity;
import com.melnotix.liveads.ui.activity.UserAdsActivity;
import com.melnotix.model.UserAccount;
import com.melnotix.model.menu.MenuConfig;
import com.melnotix.my.activities.AboutMenuChooser;
import com.melnotix.my.dash.ui.favourite.FavouritesActivity;
import com.melnotix.my.dash.ui.homepage.NewHomePageActivity;
import com.melnotix.my.dash.ui.savedsearch.SavedSearchActivity;
import com.melnotix.profile.view.activity.UserDetailActivity;

import java.util.HashMap;
import java.util.Map;

import app.analytics.AdInteractionTracker;
import app.analytics.AnalyticsTracker;
import app.analytics.EventLabel;
import app.analytics.PageName2;
import app.auth2.BaseActivity;
import app.config.AdConfig;
import login.LogoutType;
import app.favourite.AppExpiryChecker;
import app.favourite.AppPrefs;
import app.favourite.AppUpgradeManager;
import app.image.SvgRequestBuilder;
import app.injection.AppComponent2;
import app.prefs.PrefsProvider;
import app.resources.TrackingScreen;
import session.UserSession;
import app.tracking.EntrySource;
import app.tracking.EventAction;
import app.tracking.GtmTracker;
import app.tracking.ScreenName;
import app.ui.util.TextFormatUtils;
import links.LinkOpener;

/**
 * One instance serves one host activity and its NavigationView; all navigation starts from that
 * host activity.
 */
public class NavigationDrawerHelper {

    private AppCompatActivity activity;
    private NavigationView navigationView;
    /**
     * Despite its type, this session object is only used here to supply the user id passed as the
     * screen-name argument of profile-menu events.
     */
    private UserSession screenTracker;

    private Menu menu;
    private MenuItem chatMenuItem, liveAdsMenuItem, dashboardMenuItem;
    private MenuItem logoutMenuItem, bookmarkMenuItem, helpMenuItem, aboutMenuItem, carPriceMenuItem;
    /**
     * Every startActivityWithFlags call replaces this with the intent it has just started.
     */
    private Intent lastIntent = null;
    /**
     * Loaded once in the constructor from AppUpgradeManager; later car-price checks reuse this
     * cached value rather than reloading it.
     */
    private MenuConfig menuConfig;
    /**
     * Login state as of the last refreshLoginState or setLoggedIn call; onDrawerOpened compares it
     * with the live account state to detect a new login.
     */
    private boolean loggedIn = false;
    /**
     * Badge TextViews found by tv_counter inside the action views of the bookmark, favourite, chat
     * and live-ads menu items.
     */
    private TextView chatCounter, liveAdsCounter, bookmarkCounter, favouriteCounter;
    private View headerLayout = null;
    private FrameLayout logoutLoadingView;
    private ImageView userImage;
    private TextView signInLabel, signUpLabel;
    private LinearLayout signInLayout;
    private LinearLayout userLayout;

    /**
     * Every selected item is marked checked first and the method always returns true, so the
     * tapped entry stays highlighted even when its branch starts nothing, for example a logged-out
     * dashboard tap. Items are dispatched by id through one if-else chain, and an id with no
     * branch is only checked.
     */
    private final NavigationView.OnNavigationItemSelectedListener menuItemListener = new NavigationView.OnNavigationItemSelectedListener() {
        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            item.setChecked(true);
            // The car-price entry acts only when the cached config has a non-null URL;
            // updateCarPriceMenuVisibility hides the item in every other case.
            if (item.getItemId() == com.melnotix.my.R.id.ll_menu_car_price_checker) {
                if (menuConfig != null && menuConfig.getCarPriceMenuConfig() != null) {
                    if (menuConfig.getCarPriceMenuConfig().getUrl() != null) {
                        GtmTracker.Companion.trackScreenEvent(
                                activity,
                                app.tracking.PageName2.HOMEPAGE.getValue(),
                                EventAction.CLICK,
                                ScreenName.LEFT_NAVIGATION,
                                app.tracking.EventLabel.CHECK_PRICE.getValue()
                        );
                        Uri uri = Uri.parse(menuConfig.getCarPriceMenuConfig().getUrl());
                        LinkOpener.Companion.openUrl(activity, uri, false);
                    }
                }
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_insertad) {
                // Most branches follow the same order: log a profile-menu event and a GTM click,
                // increment the launch count, then navigate. Home, car price, logout and the
                // profile picture skip the launch-count step.
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(
                        EventLabel.SELL_MY_ITEM.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                GtmTracker.Companion.setActionSource(EntrySource.SELL_DRAWER_MENU.getValue(), EventAction.SIGNIN);
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.POST_AD
                );
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                // There are three outcomes. A logged-out user goes to auth with the insert_ad
                // extra. A logged-in user opens InsertAdActivity only when clearIfExpired returns
                // false. When it returns true, only the page-type source is set and no activity is
                // started here.
                if (!UserAccount.getUserData().isUserLogin()) {
                    GtmTracker.Companion.setPageTypeSource(app.tracking.PageName2.HOMEPAGE.getValue());
                    openAuthForInsertAd(activity);
                } else if (!AppExpiryChecker.Companion.get(activity.getApplicationContext()).clearIfExpired(activity)) {
                    startActivityWithFlags(InsertAdActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
                } else {
                    GtmTracker.Companion.setPageTypeSource(app.tracking.PageName2.HOMEPAGE.getValue());
                }
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_home) {
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(
                        EventLabel.HOME.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.HOME);
                // CLEAR_TOP brings an existing home instance forward and finishes the activities
                // stacked above it, instead of adding a second home screen.
                startActivityWithFlags(NewHomePageActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TOP, true);
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_dash_board) {
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.MY_DASHBOARD);
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(
                        "my_dashboard",
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                // A logged-out tap still logs and counts but opens nothing; refreshLoginState
                // hides this item when logged out anyway.
                if (UserAccount.getUserData().isUserLogin()) {
                    startActivityWithFlags(MyDashboardActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
                }
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_liveads) {
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.MY_ADS);
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(
                        EventLabel.MY_ADS.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                // As with the dashboard, the live-ads screen opens only for a logged-in user;
                // otherwise only the tracking calls run.
                if (UserAccount.getUserData().isUserLogin()) {
                    startActivityWithFlags(UserAdsActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
                }
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_chat) {
                GtmTracker.Companion.setActionSource(EntrySource.CHAT_DRAWER_MENU.getValue(), EventAction.SIGNIN);
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.CHAT);
                // Chat is the only branch whose profile-menu event carries an extra map, here with
                // a single description entry.
                Map<String, String> extraMap = new HashMap<>();
                extraMap.put("description", "Profile Menu - chat");
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(
                        EventLabel.GO_TO_CHATS.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), extraMap);
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                // getChatIntent chooses the destination, the inbox or the auth screen, from the
                // live login state, so this branch needs no login check of its own.
                Intent intent = getChatIntent(activity);
                activity.startActivity(intent);
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_find) {
                // A favourites host is finished before the list deep link opens, so it does not
                // remain on the back stack beneath the list.
                if (activity instanceof FavouritesActivity) {
                    activity.finish();
                }
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                Uri uri = Uri.parse("exampleapp://list");
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(app.tracking.EventLabel.FIND_ITEMS.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.FIND_ITEMS);
                // The list screen is reached through AppPrefs.openDeepLink with HOMEPAGE as the
                // tracking screen, not through a direct activity intent.
                AppPrefs.openDeepLink(activity, TrackingScreen.HOMEPAGE, uri);
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_favorite) {
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.MY_FAVOURITE_ADS);
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(app.tracking.EventLabel.MY_FAVOURITE_ADS.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                // Logged-out users go to auth with from set to back_to_previous_activity; the
                // bookmark branch below uses the same extra and a different action source.
                if (!UserAccount.getUserData().isUserLogin()) {
                    GtmTracker.Companion.setActionSource(EntrySource.FAVOURITE_DRAWER_MENU.getValue(), EventAction.SIGNIN);
                    Intent intent = new Intent(activity, AuthActivity.class);
                    intent.putExtra("from", "back_to_previous_activity");
                    activity.startActivity(intent);
                } else {
                    startActivityWithFlags(FavouritesActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
                }
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_bookmark) {
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.MY_SAVED_SEARCH);
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(PageName2.MY_SAVED_SEARCH.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                if (!UserAccount.getUserData().isUserLogin()) {
                    GtmTracker.Companion.setActionSource(EntrySource.SAVED_SEARCH_DRAWER_MENU.getValue(), EventAction.SIGNIN);
                    Intent intent = new Intent(activity, AuthActivity.class);
                    intent.putExtra("from", "back_to_previous_activity");
                    activity.startActivity(intent);
                } else {
                    // Both the secondary-prefs flag and the AdConfig flag for saved-search
                    // notifications are reset to false before the screen opens.
                    SharedPreferencesUtils.Companion.saveValueToSecondaryPrefs(activity, "notification_saved_search", Boolean.FALSE);
                    AdConfig.setSavedSearchNotified(false);
                    // Both flags are combined into one value and set together by
                    // startActivityWithFlags.
                    startActivityWithFlags(SavedSearchActivity.class, Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
                }
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_help) {
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.HELP_CENTER);
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(app.tracking.EventLabel.HELP_CENTER.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                // Help opens an external page with a plain ACTION_VIEW intent, so it goes to
                // whatever app handles web links rather than to an in-app screen.
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://support.example/hc/en-us")));
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_about) {
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.ABOUT_APP);
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent(PageName2.ABOUT_THE_APP.getValue(),
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                startActivityWithFlags(AboutMenuChooser.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
            } else if (item.getItemId() == com.melnotix.my.R.id.ll_menu_logout) {
                GtmTracker.Companion.trackEnumLabelEvent(activity,
                        EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.SIGNOUT);
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent("logout",
                        EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                // Logout builds a new component from the application on each tap, then runs the
                // logout there with LogoutType.NORMAL.
                AppComponent2.builder()
                        .application(activity.getApplication())
                        .build()
                        .createAuthViewModel()
                        .logout(activity, LogoutType.NORMAL);
            }
            return true;
        }
    };
    /**
     * Returns the session user id, or null when no session object exists; this value fills the
     * screen-name slot of the logged events.
     */
    private String getScreenName() {
        return screenTracker != null ? screenTracker.getUserId() : null;
    }

    /**
     * Handles clicks on header views, switching on the id of the clicked view; an id with no case
     * falls through the switch and does nothing.
     */
    private final View.OnClickListener profileClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // The avatar opens the profile screen only for a logged-in user; logged-out clicks
                // are ignored, including their tracking.
                case com.melnotix.my.R.id.iv_user_image: {
                    if (UserAccount.getUserData().isUserLogin()) {
                        GtmTracker.Companion.trackEnumLabelEvent(activity,
                                EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.PROFILE);
                        AdInteractionTracker.PageEventLogger.logProfileMenuEvent(EventLabel.PROFILE_PICTURE.getValue(),
                                EventLabel.NAVIGATION_HEADER.getValue(), getScreenName(), null);
                        startActivityWithFlags(UserDetailActivity.class, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
                    }
                }
                break;
                // Sign-in and sign-up open the same AuthActivity and differ only in the is_signin
                // extra, the action source and the labels. Both log NONE as the screen name
                // because no user is signed in yet.
                case com.melnotix.my.R.id.tv_sign_in_label: {
                    GtmTracker.Companion.setActionSource(EntrySource.PROFILE_SIGN_IN.getValue(), EventAction.SIGNIN);
                    GtmTracker.Companion.trackEnumLabelEvent(v.getContext(),
                            EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.SIGNIN);
                    AdInteractionTracker.PageEventLogger.logProfileMenuEvent("sign_in",
                            EventLabel.NAVIGATION_HEADER.getValue(), EventLabel.NONE.getValue(), null);
                    AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                    Intent intent = new Intent(activity, AuthActivity.class);
                    intent.putExtra("is_signin", true);
                    startIntentWithFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
                }
                break;
                case com.melnotix.my.R.id.tv_sign_up_label: {
                    GtmTracker.Companion.setActionSource(EntrySource.PROFILE_SIGN_UP.getValue(), EventAction.SIGNUP);
                    GtmTracker.Companion.trackEnumLabelEvent(v.getContext(),
                            EventAction.CLICK, ScreenName.LEFT_NAVIGATION, app.tracking.EventLabel.SIGNUP);
                    AdInteractionTracker.PageEventLogger.logProfileMenuEvent("sign_up",
                            EventLabel.NAVIGATION_HEADER.getValue(), EventLabel.NONE.getValue(), null);
                    AppPrefs.incrementLaunchCount(PrefsProvider.getPrefs(activity.getBaseContext()));
                    Intent intent = new Intent(activity, AuthActivity.class);
                    intent.putExtra("is_signin", false);
                    startIntentWithFlags(intent, Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, true);
                }
                break;
            }
        }
    };

    /**
     * Glide decodes the header drawable at ARGB_8888 and hands it to a CustomTarget, which sets it
     * as headerLayout's background. headerLayout must already be assigned when the resource
     * arrives, and the constructor assigns it before calling this. onLoadCleared is empty, so a
     * cleared request leaves the last background in place.
     */
    private void loadHeaderBackground(AppCompatActivity activity) {
        Glide.with(activity).load(com.melnotix.my.R.drawable.bg_ua)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontAnimate().skipMemoryCache(false).into(new CustomTarget<Drawable>() {
                    @Override
                    public void onResourceReady(Drawable bitmap, Transition<? super Drawable> transition) {
                        headerLayout.setBackground(bitmap);
                    }

                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                    }
                });
    }

    /**
     * The order of steps matters. The views and menu items must all be looked up before the final
     * three calls, which read signInLayout, userLayout, the menu items and carPriceMenuItem.
     */
    public NavigationDrawerHelper(NavigationView navigationView, AppCompatActivity activity) {
        this.activity = activity;
        this.navigationView = navigationView;
        screenTracker = new UserSession(activity);
        this.navigationView.setNavigationItemSelectedListener(menuItemListener);
        // Passing null for both the icon tint and the text color keeps the icons' own colors and
        // the item text styling instead of the NavigationView defaults.
        this.navigationView.setItemIconTintList(null);
        this.navigationView.setItemTextColor(null);

        menu = navigationView.getMenu();

        menuConfig = new AppUpgradeManager(this.activity).getMenuConfig();
        carPriceMenuItem = menu.findItem(com.melnotix.my.R.id.ll_menu_car_price_checker);
        if (menuConfig != null && menuConfig.getCarPriceMenuConfig() != null) {
            // When the config enables the new label, the title becomes the car-price text followed
            // by a red superscript label at sp_8 size. Otherwise the title from the menu resource
            // stays.
            if (menuConfig.getCarPriceMenuConfig().isNewLabelEnable()) {
                carPriceMenuItem.setTitle(
                        TextFormatUtils.createSuperscriptSpan(
                                this.activity.getString(com.melnotix.my.R.string.menu_item_car_price_checker),
                                this.activity.getString(com.melnotix.my.R.string.menu_item_new_label),
                                this.activity.getColor(com.melnotix.my.R.color.red_e31e30),
                                this.activity.getResources().getDimensionPixelSize(com.melnotix.my.R.dimen.sp_8),
                                true
                        )
                );
            }
        }

        if (menu != null) {
            // Each of these four items must have an action view containing tv_counter, because
            // getActionView() is dereferenced directly.
            bookmarkCounter = (TextView) menu.findItem(com.melnotix.my.R.id.ll_menu_bookmark).getActionView().findViewById(com.melnotix.my.R.id.tv_counter);
            favouriteCounter = (TextView) menu.findItem(com.melnotix.my.R.id.ll_menu_favorite).getActionView().findViewById(com.melnotix.my.R.id.tv_counter);
            chatCounter = (TextView) menu.findItem(com.melnotix.my.R.id.ll_menu_chat).getActionView().findViewById(com.melnotix.my.R.id.tv_counter);
            liveAdsCounter = (TextView) menu.findItem(com.melnotix.my.R.id.ll_menu_liveads).getActionView().findViewById(com.melnotix.my.R.id.tv_counter);
        }

        // Only the first header view (index 0) is used; all header widgets below are looked up
        // inside it.
        headerLayout = navigationView.getHeaderView(0);
        loadHeaderBackground(activity);

        signInLabel = headerLayout.findViewById(com.melnotix.my.R.id.tv_sign_in_label);
        signInLabel.setOnClickListener(profileClickListener);
        signUpLabel = headerLayout.findViewById(com.melnotix.my.R.id.tv_sign_up_label);
        signUpLabel.setText(AppHelpers.htmlToSpannable(activity.getResources().getString(com.melnotix.my.R.string.menu_item_signup_superscript)));
        signUpLabel.setOnClickListener(profileClickListener);
        signInLayout = headerLayout.findViewById(com.melnotix.my.R.id.ll_signin_layout);
        userLayout = headerLayout.findViewById(com.melnotix.my.R.id.ll_user_layout);
        userLayout.setOnClickListener(profileClickListener);
        // Unlike the header widgets, the logout loading view is searched in the whole
        // NavigationView.
        logoutLoadingView = this.navigationView.findViewById(com.melnotix.my.R.id.pb_logout_loading);
        userImage = headerLayout.findViewById(com.melnotix.my.R.id.iv_user_image);
        userImage.setOnClickListener(profileClickListener);

        helpMenuItem = menu.findItem(com.melnotix.my.R.id.ll_menu_help);
        aboutMenuItem = menu.findItem(com.melnotix.my.R.id.ll_menu_about);
        liveAdsMenuItem = menu.findItem(com.melnotix.my.R.id.ll_menu_liveads);
        dashboardMenuItem = menu.findItem(com.melnotix.my.R.id.ll_menu_dash_board);
        bookmarkMenuItem = menu.findItem(com.melnotix.my.R.id.ll_menu_bookmark);
        chatMenuItem = menu.findItem(com.melnotix.my.R.id.ll_menu_chat);
        logoutMenuItem = menu.findItem(com.melnotix.my.R.id.ll_menu_logout);

        // With chat disabled the item is hidden; otherwise its title is built from an HTML string
        // resource so it can carry markup.
        if (!AdConfig.chatEnabled) {
            chatMenuItem.setVisible(false);
        } else {
            chatMenuItem.setTitle(AppHelpers.htmlToSpannable(activity.getResources().getString(com.melnotix.my.R.string.menu_item_chat)));
            chatMenuItem.setVisible(true);
        }

        // These calls come last because they read the fields assigned above: the layouts, the menu
        // items and the cached menuConfig.
        refreshLoginState();
        updateCarPriceMenuVisibility();
        checkCurrentMenuItem();
    }

    /**
     * Static so that code without a helper instance can also start auth with the insert_ad extra;
     * REORDER_TO_FRONT reuses an existing auth screen if one is in the task.
     */
    public static void openAuthForInsertAd(Context context) {
        Intent intent = new Intent(context, AuthActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("insert_ad", true);
        context.startActivity(intent);
    }

    /**
     * For a logged-in user it returns a ChatAppActivity intent. Otherwise it returns an
     * AuthActivity intent with tagging_from set to "Chat_Inbox", a boolean extra under the key
     * "chat_inbox" set to true, and from set to "Chat". Both results carry REORDER_TO_FRONT, and
     * the caller starts the intent.
     */
    public static Intent getChatIntent(Activity activity) {
        String tag = "Chat_Inbox", from = "chat_inbox", data = "Chat";
        if (UserAccount.getUserData().isUserLogin()) {
            Intent intent = new Intent(activity, ChatAppActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            return intent;
        } else {
            Intent intent = new Intent(activity, AuthActivity.class);
            intent.putExtra("tagging_from", tag);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra(from, true);
            intent.putExtra("from", data);
            return intent;
        }
    }

    /**
     * setFlags replaces any flags on the intent rather than adding to them. With setFlag false the
     * intent starts with no flags; every call shown here passes true.
     */
    private void startActivityWithFlags(Class<?> clazz, int intentFlags, boolean setFlag) {
        lastIntent = new Intent(activity, clazz);
        if (setFlag) {
            lastIntent.setFlags(intentFlags);
        }
        activity.startActivity(lastIntent);
    }

    /**
     * Same as above for an intent the caller built itself with extras; its existing flags are
     * overwritten when setFlag is true.
     */
    private void startIntentWithFlags(Intent intent, int intentFlags, boolean setFlag) {
        if (setFlag) {
            intent.setFlags(intentFlags);
        }
        activity.startActivity(intent);
    }

    /**
     * The item is visible only when the cached config has a car-price section with a non-null URL;
     * a missing config, a missing section or a null URL all hide it.
     */
    private void updateCarPriceMenuVisibility() {
        if (menuConfig != null && menuConfig.getCarPriceMenuConfig() != null) {
            if (menuConfig.getCarPriceMenuConfig().getUrl() != null) {
                carPriceMenuItem.setVisible(true);
            } else {
                carPriceMenuItem.setVisible(false);
            }
        } else {
            carPriceMenuItem.setVisible(false);
        }
    }

    /**
     * The item is made checkable before it is checked, because setChecked has no effect on an item
     * that is not checkable.
     */
    private void checkMenuItem(int menuItemId) {
        MenuItem searchMenuItem = menu.findItem(menuItemId);
        searchMenuItem.setCheckable(true);
        searchMenuItem.setChecked(true);
    }

    /**
     * Reads the live login state, stores it in loggedIn, then swaps the header between the sign-in
     * and user layouts and sets item visibility. When logged in it also refreshes the avatar and
     * the name, and it shows the email unless the email is empty or marked as a dummy.
     */
    public void refreshLoginState() {
        loggedIn = UserAccount.getUserData().isUserLogin();
        if (loggedIn) {
            signInLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);
            logoutMenuItem.setVisible(true);
            liveAdsMenuItem.setVisible(true);
            dashboardMenuItem.setVisible(true);
            // Chat visibility follows AdConfig.chatEnabled in both branches, independent of login.
            chatMenuItem.setVisible(AdConfig.chatEnabled);
            TextView userEmail = headerLayout.findViewById(com.melnotix.my.R.id.tv_user_email);
            if (activity != null && userImage != null) {
                updateUserAvatar();
            }
            if (!AppHelpers.isNullOrEmptyText(UserAccount.getUserData().getEmail()) && !UserAccount.getUserData().isDummyEmail()) {
                userEmail.setText(UserAccount.getUserData().getEmail());
            }
            updateUserName();
        } else {
            signInLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            logoutMenuItem.setVisible(false);
            chatMenuItem.setVisible(AdConfig.chatEnabled);
            dashboardMenuItem.setVisible(false);
            if (activity != null && userImage != null) {
                updateUserAvatar();
            }
        }
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    /**
     * Runs each time the drawer opens. It tracks the MENU page twice, through two analytics paths,
     * re-checks the current item and refreshes the badges. If the cached flag says logged out but
     * the account is now logged in, it does a full refreshLoginState. A user who was already
     * logged in gets only the avatar and name refreshed.
     */
    public void onDrawerOpened() {
        analytics.AnalyticsTracker.EventBuilder.trackPage(activity, app.tracking.PageName2.MENU);
        new AnalyticsTracker().trackScreen(activity, PageName2.MENU, "", "");
        checkCurrentMenuItem();
        updateSavedSearchBadge();
        if (!isLoggedIn() && UserAccount.getUserData().isUserLogin()) {
            refreshLoginState();
            setLoggedIn(true);
        } else if (UserAccount.getUserData().isUserLogin()) {
            updateUserAvatar();
            updateUserName();
        }
        updateCarPriceMenuVisibility();
    }

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }

    /**
     * Only four host types map to a menu item; any other host leaves the existing checked state
     * untouched.
     */
    public void checkCurrentMenuItem() {
        if (activity instanceof NewHomePageActivity) {
            checkMenuItem(com.melnotix.my.R.id.ll_menu_home);
        } else if (activity instanceof InsertAdActivity) {
            checkMenuItem(com.melnotix.my.R.id.ll_menu_insertad);
        } else if (activity instanceof UserAdsActivity) {
            checkMenuItem(com.melnotix.my.R.id.ll_menu_liveads);
        } else if (activity instanceof FavouritesActivity) {
            checkMenuItem(com.melnotix.my.R.id.ll_menu_favorite);
        }
    }

    /**
     * Refreshes the chat counter as well as the saved-search badge; the chat counter updates only
     * when the user is logged in and chat is enabled.
     */
    public void updateSavedSearchBadge() {
        if (UserAccount.getUserData().isUserLogin() && AdConfig.chatEnabled) {
            updateChatCounter();
        }

        if (UserAccount.getUserData().isUserLogin() && AdConfig.hasSavedSearchUpdates()) {
            // The saved-search badge shows a fixed "N" rather than a count, and only for a
            // logged-in user when AdConfig reports saved-search updates.
            bookmarkCounter.setText("N");
            bookmarkCounter.setVisibility(View.VISIBLE);
        } else {
            bookmarkCounter.setVisibility(View.GONE);
        }
    }

    /**
     * The name view is updated only when the full name is non-empty; an empty name leaves the
     * previous text.
     */
    public void updateUserName() {
        TextView userName = headerLayout.findViewById(com.melnotix.my.R.id.tv_user_name);
        if (!AppHelpers.isNullOrEmptyText(UserAccount.getUserData().getFullName())) {
            userName.setText(UserAccount.getUserData().getFullName());
        }
    }

    /**
     * A logged-in user with a profile-picture value gets it loaded through SvgRequestBuilder, with
     * the default avatar as both placeholder and error image. Every other case shows the default
     * avatar directly.
     */
    public void updateUserAvatar() {
        if (UserAccount.getUserData().isUserLogin() && !AppHelpers.isNullOrEmptyText(UserAccount.getUserData().getProfilePicture())) {
            SvgRequestBuilder.with(activity)
                    .load(UserAccount.getUserData().getProfilePicture())
                    .placeholder(com.melnotix.my.R.drawable.ic_default_avatar)
                    .error(com.melnotix.my.R.drawable.ic_default_avatar)
                    .into(userImage);
        } else {
            userImage.setImageResource(com.melnotix.my.R.drawable.ic_default_avatar);
        }
    }

    /**
     * Does nothing when the counter view was not found or when the host is not a BaseActivity.
     * Otherwise it shows or hides the badge from AdConfig.unreadCount.
     */
    public void updateChatCounter() {
        if (chatCounter == null) return;
        if (!(activity instanceof BaseActivity)) return;
        // Counts above 99 are shown as "99+"
        if (AdConfig.unreadCount > 0) {
            // For example, 7 unread shows "7" and 150 shows "99+"; zero or a negative count falls
            // to the else branch and hides the badge.
            String count = AdConfig.unreadCount > 99 ? "99+" : AdConfig.unreadCount + "";
            chatCounter.setText(count);
            chatCounter.setVisibility(View.VISIBLE);
        } else {
            chatCounter.setVisibility(View.GONE);
        }

    }
}
