/*
 * Shows the personal data protection notice in a web view under the app toolbar, closes on the
 * toolbar's home button, and records a screen view on each resume.
 */
package com.melnotix.my.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import app.analytics.AnalyticsTracker;
import app.analytics.PageName2;
import app.common.AppUtils;
import com.melnotix.my.R;
import com.melnotix.my.helpers.ToolbarHelper;

import app.auth2.BaseActivity;

public class PDPNActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        ToolbarHelper toolbarHelper = new ToolbarHelper(this);
        toolbarHelper.setToolbar(R.id.actionbar);

        WebView webView = findViewById(R.id.wv_content);
        webView.loadUrl(AppUtils.getPdpnUrl());
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        int itemId = item.getItemId();
        // The toolbar's home (up) button closes the screen rather than navigating to a parent.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tracked in onResume, so returning to this screen counts as another view.
        new AnalyticsTracker().trackScreen(this, PageName2.PERSONAL_DATA_PROTECTION_NOTICE, "", "");
    }
}
