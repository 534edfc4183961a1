/*
 * Sets up a toolbar whose up arrow closes the activity, loads the page address returned by
 * AppUtils into the layout's web view, and records a screen view with the analytics tracker each
 * time the screen comes to the front.
 */
package com.melnotix.my.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsTracker;
import app.analytics.PageName2;
import app.common.AppUtils;
import com.melnotix.my.R;

import app.auth2.BaseActivity;

/**
 * Shows the privacy policy page (bundled page in the device language) in a web view.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.actionbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.privacy);
        }

        WebView webView = findViewById(R.id.wv_content);
        webView.loadUrl(AppUtils.getPrivacyUrl());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // Up closes this screen and returns to whichever screen opened it.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked in onResume rather than onCreate, so coming back to this screen from another one
        // counts as a new view.
        new AnalyticsTracker().trackScreen(this, PageName2.PRIVACY, "", "");
    }
}
