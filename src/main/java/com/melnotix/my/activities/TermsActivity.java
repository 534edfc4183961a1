/*
 * Reuses the privacy-policy layout, so only the toolbar title, the fixed page it loads and the
 * analytics page name differ from the privacy screen. The up arrow closes the activity, and each
 * resume is reported as a screen view.
 */
package com.melnotix.my.activities;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import app.analytics.AnalyticsTracker;
import app.analytics.PageName2;
import com.melnotix.my.R;

import app.auth2.BaseActivity;

/**
 * Shows the terms and conditions of use in a web view.
 */
public class TermsActivity extends BaseActivity {

    /**
     * The same terms page the sign-up form links to.
     */
    private static final String TERMS_URL =
            "https://help.example/hc/en-us/articles/4644948133273-Terms-Conditions-of-Use";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        Toolbar toolbar = findViewById(R.id.actionbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.terms);
        }

        WebView webView = findViewById(R.id.wv_content);
        webView.loadUrl(TERMS_URL);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        // The toolbar's up arrow finishes this activity and goes back to the screen that opened
        // it.
        if (itemId == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Sent on every resume, so each return to this screen is reported as another terms view.
        new AnalyticsTracker().trackScreen(this, PageName2.TERMS, "", "");
    }
}
