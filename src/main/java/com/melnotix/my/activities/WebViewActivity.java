/*
 * Shows a web page in a WebView and sends link taps to native screens, the page itself or an
 * outside browser. onCreate picks the url field from intent extras, deep-link data or saved state,
 * and onResume starts the load when the WebView has no page yet. Every load goes through openUrl,
 * which either loads the url directly or first fetches Firebase Remote Config and loads it only if
 * its authority matches a marketing_webview pattern. Taps on the app's own host are caught by the
 * WebViewClient, and taps on other hosts go to OpenBrowserDialog through the static activityRef.
 * Connect errors are retried up to three times before a tappable connection-lost view appears, and
 * tapping it reloads the page.
 */
package com.melnotix.my.activities;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.melnotix.core.utils.AppHelpers;
import com.melnotix.core.utils.CrashReporter;
import com.melnotix.core.utils.ImageLoader;
import com.melnotix.insertad.InsertAdActivity;
import com.melnotix.model.UserAccount;
import com.melnotix.model.common.WebDeepLinkConfig;
import com.melnotix.my.R;
import com.melnotix.my.dash.ui.adview.AdViewActivity;
import com.melnotix.my.helpers.ToolbarHelper;

import analytics.AnalyticsTracker;

import app.auth2.BaseActivity;

import app.braze.bridge.BrazeEventBridge;

import app.common.NavigationDrawerHelper;

import app.config.AppConfig;

import deeplink.DeepLinkConstants;

import app.favourite.AppExpiryChecker;
import app.favourite.AppPrefs;
import app.favourite.AppUpgradeManager;

import app.prefs.PrefsProvider;

import app.resources.TrackingScreen;

import app.analytics.PageName2;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Locale;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WebViewActivity extends BaseActivity {

    /**
     * Progress bar for page loads; the chrome client hides it at 100% and shows it below that only
     * while the WebView is visible.
     */
    private ProgressBar progressBar;
    private WebView webView;
    /**
     * Pending file-chooser callback; onActivityResult answers it for request code 1 and then
     * clears it so it is answered at most once.
     */
    private ValueCallback<Uri> filePathCallback;
    private Uri imageUri = null;
    /**
     * Camera output file, used as the result when the chooser returns RESULT_OK with no Intent
     * data.
     */
    private File cameraImageFile;
    /**
     * Error view shown after failed loads; tapping it calls reloadUrl.
     */
    private View connectionLostView;
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            // Meets a page's window-open request by handing a fresh WebView back through the
            // transport message. The new view is not added to this layout, and this callback only
            // fires because multiple windows are enabled in onCreate.
            WebView newWebView = new WebView(view.getContext());
            WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
            transport.setWebView(newWebView);
            resultMsg.sendToTarget();
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100%, a WebView that is still GONE gets the fade from setLoadingVisible(false); a
            // visible one only has the bar hidden.
            if (newProgress == 100) {
                if (webView != null && webView.getVisibility() == View.GONE) {
                    setLoadingVisible(false);
                } else {
                    if (progressBar != null)
                        progressBar.setVisibility(View.GONE);
                }
            } else {
                if (webView != null && progressBar != null) {
                    if (webView.getVisibility() == View.VISIBLE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        }

    };
    /**
     * Counts connect-error retries for this activity instance; with the check below, three
     * failures retry and the fourth shows the error view.
     */
    private int retryCount = 0;
    /**
     * Default address, replaced in onCreate by an extra, deep-link data or saved state, and saved
     * again in onSaveInstanceState.
     */
    private String url = "http://www.classifieds.example/security/index.htm";
    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            // Retry failed connections a few times before showing the connection lost view
            if (errorCode == ERROR_CONNECT && webView != null && retryCount < 3) {
                // Retries the activity's url field, not failingUrl. Example: retryCount 0, 1 and 2
                // each reload and step up the count; at 3 the else branch runs.
                openUrl(url);
                retryCount++;
            } else {
                // Reached for any other error code, when the WebView is gone, or once the retries
                // are used up.
                connectionLostView.startAnimation(AnimationUtils.loadAnimation(WebViewActivity.this, android.R.anim.fade_in));
                connectionLostView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            // Host check is case-insensitive and also accepts subdomains (see isAppHost).
            if (isAppHost(uri.getHost())) { // Links on the app's own host are handled in-app.
                // Insert-ad link. Logged-out users get the auth flow; logged-in users get the
                // insert screen only when clearIfExpired returns false. The link is consumed
                // either way, so the WebView never loads it.
                if ("/ai".equalsIgnoreCase(uri.getPath())) {
                    if (!UserAccount.getUserData().isUserLogin()) {
                        NavigationDrawerHelper.openAuthForInsertAd(WebViewActivity.this);
                    } else {
                        AppExpiryChecker appExpiryChecker =
                                AppExpiryChecker.Companion.get(view.getContext().getApplicationContext());
                        if (!appExpiryChecker.clearIfExpired(view.getContext())) {
                            final Intent solraNorIntent = new Intent(WebViewActivity.this, InsertAdActivity.class);
                            // REORDER_TO_FRONT brings an existing insert-ad screen forward instead
                            // of stacking a new one.
                            solraNorIntent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            startActivity(solraNorIntent);
                        }
                    }
                    return true;
                } else if ("/view".equalsIgnoreCase(uri.getPath())) {
                    // Opens the ad viewer with a one-item list, position 0 of 1 in total. A
                    // missing ad_id adds null to the list.
                    final ArrayList<String> idList = new ArrayList<>();
                    idList.add(uri.getQueryParameter("ad_id"));
                    final Intent intent = new Intent(WebViewActivity.this, AdViewActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("list_item_position", 0);
                    intent.putExtra("grand_total", 1);
                    intent.putStringArrayListExtra("all_list_id", idList);
                    startActivity(intent);
                    return true;
                } else if ("/list".equalsIgnoreCase(uri.getPath())) {
                    String categoryId = uri.getQueryParameter("cg");
                    String cacheCategoryId = uri.getQueryParameter("ca");
                    // The full uri goes to the deep-link handler, which decides the listing
                    // screen.
                    AppPrefs.openDeepLink(WebViewActivity.this, TrackingScreen.WEB_VIEW, uri);
                    return true;
                }
                // A non-empty lang parameter switches the global market code and stores it under
                // prefer_lang; apply() writes it in the background.
                if (!AppHelpers.isNullOrEmptyText(uri.getQueryParameter("lang"))) {
                    AppConfig.marketCode = uri.getQueryParameter("lang");
                    PrefsProvider.getPrefs(WebViewActivity.this).edit()
                            .putString("prefer_lang", AppConfig.marketCode).apply();
                }
                if (!AppHelpers.isNullOrEmptyText(uri.getQueryParameter("lang"))) {
                    AppConfig.marketCode = uri.getQueryParameter("lang");
                    PrefsProvider.getPrefs(WebViewActivity.this).edit()
                            .putString("prefer_lang", AppConfig.marketCode).apply();
                }
                // Other app-host pages load inside this WebView.
                return false;
            }
            // Outside hosts only get the prompt while the activity is alive and activityRef is
            // set; true is returned either way, so they never load here.
            if (activityRef != null && !isFinishing()) {
                OpenBrowserDialog.newInstance(url) // Ask before opening an outside url in a browser
                        .show(activityRef.get().getSupportFragmentManager(), "open_browser_dialog");
            }
            return true;
        }

    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            if (null == filePathCallback)
                return;
            // Result order: not RESULT_OK gives null, Intent data gives its Uri, an existing
            // camera file gives a new MediaStore Uri, and anything else gives null.
            Uri result = (resultCode == RESULT_OK) ? ((data != null) ? data
                    .getData() : cameraImageFile.exists() ? getImageUriIfFileExist()
                    : null) : null;
            filePathCallback.onReceiveValue(result);
            filePathCallback = null;
        }
    }

    /**
     * Inserts a MediaStore row whose DATA column points at the camera file path and returns the
     * content Uri that insert gives back.
     */
    private Uri getImageUriIfFileExist(){
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DATA, cameraImageFile.getAbsolutePath());
        return getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }
    @Override
    @SuppressLint("JavascriptInterface")
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before super.onCreate and setContentView attach the
        // content.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        super.onCreate(savedInstanceState);
        // Stores this instance so the static-context dialog code in the WebViewClient can reach
        // its fragment manager.
        activityRef = new WeakReference<>(this);

        setContentView(R.layout.activity_webview);
        new ToolbarHelper(this).setToolbar(R.id.actionbar);

        connectionLostView = findViewById(R.id.web_connection_lost);
        ImageView connectionLostIMage = (ImageView) findViewById(R.id.imgv_connection_lost);
        ImageLoader.INSTANCE.loadResource(this, R.drawable.img_loader_connection_lost, connectionLostIMage);
        connectionLostView.setVisibility(View.GONE);
        connectionLostView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reloadUrl();
            }
        });
        progressBar = (ProgressBar) findViewById(R.id.pb_loading);
        webView = (WebView) findViewById(R.id.insert_ad_webview);
        // Starts in loading state: the bar fades in and the WebView fades out, with no visibility
        // change for the WebView.
        setLoadingVisible(true);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setUseWideViewPort(true);
        // Needed for onCreateWindow in chromeClient to be called.
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        // Exposes a BrazeEventBridge to page scripts as window.AndroidWebAppBridge.
        webView.addJavascriptInterface(new BrazeEventBridge(this),"AndroidWebAppBridge");

        webView.setWebViewClient(webViewClient);
        webView.setWebChromeClient(chromeClient);

        Bundle extras = getIntent().getExtras();

        // url source order: the externalUrl extra, then Intent data, then saved state. With none
        // of them the default address stays.
        if ((extras != null) && extras.containsKey("externalUrl")) {
            url = extras.getString("externalUrl");
        } else if ((getIntent() != null) && (getIntent().getData() != null)) {
            String strData = getIntent().getData().toString();
            if (strData.contains(DeepLinkConstants.WEB_LINK_MARKER)) {
                // For links carrying the web-link marker, the url is everything from the URL
                // prefix onward; without that prefix the url is left unchanged.
                int index = strData.indexOf(DeepLinkConstants.URL_PREFIX);

                if (index > -1) {
                    url = strData.substring(index);
                }
            } else if ("seller_onboard".equals(getIntent().getData().getHost())) {
                // seller_onboard deep links open the onboarding page on the share host with the
                // current market code as lang.
                url = AppConfig.Companion.getShareHost() + "/onboard.htm?lang=" + AppConfig.marketCode;
            }
        } else if ((savedInstanceState != null)
                && savedInstanceState.containsKey("externalUrl")) {
            url = savedInstanceState.getString("externalUrl");
        }

        // applyUserAgent then sets the device id as user agent, but only for app-host urls.
        if (!AppHelpers.isNullOrEmptyText(url)) {
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
            applyUserAgent();
        }
        AnalyticsTracker.trackScreen(this, app.tracking.PageName2.WEB);
        // Saved here and used in onResume to pick a screen name to track.
        if ((extras != null) && extras.containsKey("page_type")) {
            pageType = extras.getString("page_type");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back steps through WebView history first and leaves the activity only when there is
        // none.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);
        switch (item.getItemId()) {
            // The toolbar home button closes the screen.
            case android.R.id.home:
                finish();
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Brings back the WebView history and page saved by onSaveInstanceState.
        if (webView != null)
            webView.restoreState(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loads only when the WebView has no page yet, so coming back to the activity does not
        // reload the current page.
        if (AppHelpers.isNullOrEmptyText(webView.getUrl())) {
            if (webView != null) {
                if (!AppHelpers.isNullOrEmptyText(url)) {
                    reloadUrl();
                    applyUserAgent();
                } else {
                    connectionLostView.setVisibility(View.GONE);
                    // With no url, falls back to the order base url, again with the device id as
                    // user agent.
                    openUrl(AppConfig.Companion.getOrderBaseUrl());
                    webView.getSettings().setUserAgentString(AppConfig.deviceId);
                }

            }
        }
        // A url containing sell-to-mudah is tracked as SELL_TO_MUDAH with fixed extra arguments.
        if (url.contains("sell-to-mudah")) {
            new app.analytics.AnalyticsTracker()
                    .trackScreen(this, PageName2.SELL_TO_MUDAH, "", "1020");
        }

        if (null != this.pageType && pageType.length() > 0) {
            try {
                // The page type is upper-cased and looked up by enum name, so "abc" looks for
                // constant ABC; unknown names throw and are caught below.
                PageName2 pageName = PageName2.valueOf(pageType.toUpperCase());
                new app.analytics.AnalyticsTracker()
                        .trackScreen(this, pageName, "", "");
            } catch (IllegalArgumentException e) {
                // Unknown page types are not tracked
            }
        }
    }

    private void applyUserAgent() {
        // The device id is only sent as user agent to the app's own host, never to outside pages.
        if(!AppHelpers.isNullOrEmptyText(url) && isAppHost(Uri.parse(url).getHost())){
            webView.getSettings().setUserAgentString(AppConfig.deviceId);
        }
    }

    /**
     * Matches the host exactly or as a subdomain, ignoring case. Example with app host
     * "example.com": "m.Example.com" matches, "badexample.com" does not because a dot must come
     * before it. A null host or an empty app host gives false.
     */
    private static boolean isAppHost(String host) {
        String appHost = AppConfig.Companion.getHost();
        if (host == null || AppHelpers.isNullOrEmptyText(appHost)) {
            return false;
        }
        String normalizedHost = host.toLowerCase(Locale.ROOT);
        String normalizedAppHost = appHost.toLowerCase(Locale.ROOT);
        return normalizedHost.equals(normalizedAppHost)
                || normalizedHost.endsWith("." + normalizedAppHost);
    }
    

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (webView != null)
            webView.saveState(savedInstanceState);
        // Stored under the key onCreate reads last, so a recreated activity gets the same url
        // back.
        if (url != null)
            savedInstanceState.putString("externalUrl", url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectionLostView != null) {
            // Frees the connection-lost image drawables once the activity is destroyed.
            AppHelpers.unbindDrawables(connectionLostView);
        }
    }

    private void configureRemoteConfig() {
        FirebaseRemoteConfig firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // 21600 seconds is six hours between real fetches; earlier calls reuse the cached values.
        FirebaseRemoteConfigSettings fetchSettings = new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(21600L).build();
        firebaseRemoteConfig.setConfigSettingsAsync(fetchSettings);
        firebaseRemoteConfig.setDefaultsAsync(R.xml.remote_config_defaults);
    }

    /**
     * The task result is ignored, so loading is judged on whatever values are active: fetched ones
     * or the XML defaults.
     */
    private void onRemoteConfigFetched(String url, Task<Boolean> task) {
        loadMarketingUrl(url);
    }

    // Only loads the url when its host is one of the allowed remote config patterns or a subdomain of one
    private void loadMarketingUrl(String url) {
        Set<String> configKeysList =
                FirebaseRemoteConfig.getInstance().getKeysByPrefix("marketing_webview");
        boolean isMatchedWithRemoteConfig = false;

        if (configKeysList.isEmpty()) {
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            for (String configKey : configKeysList) {
                String patternString = "(.*\\.)?" + FirebaseRemoteConfig.getInstance().getString(configKey);
                Uri uri = Uri.parse(url);
                String host = uri.getAuthority();
                Pattern pattern = Pattern.compile(patternString);
                Matcher matcher = pattern.matcher(host);

                if (matcher.matches()) {
                    webView.loadUrl(url);
                    isMatchedWithRemoteConfig = true;
                    break;
                }
            }

            if (!isMatchedWithRemoteConfig) {
                // A url matching no pattern is reported to crash reporting and not loaded; only
                // the progress bar is hidden.
                CrashReporter.recordException(new Exception(getString(R.string.webview_error_message, url)));

                if (progressBar != null) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }
    }

    private void openUrl(String url) {
        AppUpgradeManager appUpgradeManager = new AppUpgradeManager(this);
        WebDeepLinkConfig webDeepLinkConfig = appUpgradeManager.getWebDeepLinkConfig();

        // Direct load only when the deep-link config exists, is enabled and the host is the app's
        // own. Every other url is gated by remote config, and that load happens later in the fetch
        // listener.
        if ((webDeepLinkConfig == null) || !webDeepLinkConfig.isEnabled()
                || !isAppHost(Uri.parse(url).getHost())) {
            configureRemoteConfig();
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
                    .addOnCompleteListener(task -> onRemoteConfigFetched(url, task));
        } else {
            webView.loadUrl(url);
        }
    }

    /**
     * Needs both views; plays fade animations and hides or shows the bar, but never changes the
     * WebView's visibility.
     */
    private void setLoadingVisible(boolean isVisible) {
        if ((progressBar != null) && (webView != null)) {
            if (!isVisible) {
                progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                        android.R.anim.fade_out));
                webView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                        android.R.anim.fade_in));
                progressBar.setVisibility(View.GONE);
                webView.requestFocus(View.FOCUS_DOWN);
            } else {
                progressBar.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                        android.R.anim.fade_in));
                webView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(),
                        android.R.anim.fade_out));
                progressBar.setVisibility(View.VISIBLE);
            }
        }
    }

    private void reloadUrl() {
        // Hides the error view before retrying the current url field through the same gated path.
        connectionLostView.setVisibility(View.GONE);
        openUrl(url);
    }

    /**
     * Asks before opening an outside link. The url travels in the fragment arguments, so the
     * dialog still has it after being recreated.
     */
    public static class OpenBrowserDialog extends DialogFragment {
        public static OpenBrowserDialog newInstance(String url) {
            OpenBrowserDialog frag = new OpenBrowserDialog();
            Bundle args = new Bundle();
            args.putString("url", url);
            frag.setArguments(args);
            return frag;
        }
        
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final String url = getArguments().getString("url");
            return new AlertDialog.Builder(getActivity(), R.style.MudahDialogStyle)
                    .setCancelable(true)
                    .setTitle(R.string.open_browser_title)
                    .setMessage(R.string.open_browser_message)
                    .setPositiveButton(R.string.ok, new DialogInterface.OnClickListener() {
                        
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Hands the url to whatever app handles ACTION_VIEW for it.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(url));
                            getActivity().startActivity(intent);
                        }
                    })
                    .setNegativeButton(R.string.dialog_alert_failure_button_text,
                            new DialogInterface.OnClickListener() {

                                // Empty listener; the button only dismisses the dialog.
                                @Override
                                public void onClick(DialogInterface dialog,
                                        int which) {

                                }

                            })
                    .create();
        }

    }

    /**
     * page_type extra from onCreate; null when absent, which skips tracking in onResume.
     */
    private String pageType;

    /**
     * Static and weak: it points at the latest created instance without keeping a destroyed
     * activity in memory.
     */
    private static WeakReference<WebViewActivity> activityRef;
}
