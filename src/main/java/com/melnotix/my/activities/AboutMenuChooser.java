/*
 * Shows the About menu as a list of seven entries with a footer holding a close button. Tapping an
 * entry builds an Intent for a web page, support email form, privacy policy, terms,
 * data-protection notice or beta sign-up screen, logs a profile-menu event tagged with the user
 * id, and starts that screen with reorder-to-front. The user id used for tracking is read lazily
 * from the injected session and cached once non-null. Any other position, and the close button,
 * finish the activity.
 */
package com.melnotix.my.activities;

import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.melnotix.model.about.EmailType;
import com.melnotix.my.R;
import com.melnotix.my.dash.ui.about.BetaUserActivity;
import com.melnotix.my.dash.ui.adview.SendEmailActivity;

import app.about.AboutListAdapter;
import app.analytics.AdInteractionTracker;
import app.analytics.PageName2;
import app.common.AppUtils;
import app.config.AdConfig;
import app.config.AppConfig;
import app.tracking.EventLabel;

import session.UserSession;

public class AboutMenuChooser extends ListActivity
{
    ListView listView;

    /**
     * Filled by AndroidInjection.inject in onCreate; getTrackingSource reads it, so it must be set
     * before any click is handled.
     */
    public UserSession sessionManager;

    private String trackingSource;

    /**
     * Cached after the first non-null result; while getUserId returns null, it is asked again
     * on every call.
     */
    private String getTrackingSource() {
        if (trackingSource == null) {
            trackingSource = sessionManager.getUserId();
        }
        return trackingSource;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Injection runs before super.onCreate so sessionManager is ready before anything else in
        // the lifecycle can use it.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        // requestWindowFeature must be called before setContentView, otherwise Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.default_list);

        TextView tvListHeader = (TextView) findViewById(R.id.tv_list_header);
        // Fills the header template's placeholder with the literal version text.
        tvListHeader.setText(getString(R.string.default_list_header_about, "19.1.0"));

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; addFooterView below attaches it to the list.
        View footerView = layoutInflater.inflate(R.layout.about_footer_row, null, false);

        listView = getListView();
        // The order of these seven labels must match switch cases 0 to 6 in the click listener;
        // reordering one without the other opens the wrong screen.
        String[] items = {getString(R.string.popup_menu_guide), getString(R.string.popup_menu_support),
                getString(R.string.popup_menu_tips), getString(R.string.popup_menu_policy), getString(R.string.popup_menu_terms), getString(R.string.popup_menu_pdpn), getString(R.string.popup_menu_beta)};
        AboutListAdapter adapter = new AboutListAdapter(this, items);
        listView.setAdapter(adapter);
        listView.addFooterView(footerView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {

            @Override
            public void onItemClick(AdapterView<?> l, View v, int position, long id)
            {
                // Stays null only on the default path, which returns before it is used.
                Intent intent = null;
                switch (position)
                {
                    case 0:
                    {
                        // Take us to guide to selling screen
                        intent = new Intent(AboutMenuChooser.this, WebViewActivity.class);
                        // Each case tags the target screen with the page_type value from PageName2
                        // for that screen.
                        intent.putExtra("page_type", PageName2.GUIDE_TO_SELLING.getValue());
                        // Built as shareHost + /onboard.htm?lang= + marketCode;
                        // AppUtils.setOnboardLastVisit is called when this entry is chosen, before
                        // the screen starts.
                        intent.putExtra("externalUrl", AppConfig.shareHost + "/onboard.htm?lang=" + AppConfig.marketCode);
                        AppUtils.setOnboardLastVisit(AboutMenuChooser.this);

                        // Every case logs with the same page name and the lazily cached user id;
                        // only the label differs.
                        AdInteractionTracker.PageEventLogger.logProfileMenuEvent("quick_easy_guide_to_selling",
                                PageName2.ABOUT_THE_APP.getValue(), getTrackingSource(), null);
                        break;
                    }
                    case 1:
                        // Take us to support screen
                        intent = new Intent(AboutMenuChooser.this, SendEmailActivity.class);
                        intent.putExtra("page_type", PageName2.SUPPORT.getValue());
                        // Passes EMAIL_SUPPORT under the key named by EmailType.EMAIL_TYPE; unlike
                        // the other cases, the event label comes from EventLabel.
                        intent.putExtra(EmailType.EMAIL_TYPE.getValue(), EmailType.EMAIL_SUPPORT);

                        AdInteractionTracker.PageEventLogger.logProfileMenuEvent(EventLabel.CONTACT_SUPPORT.getValue(),
                                PageName2.ABOUT_THE_APP.getValue(), getTrackingSource(), null);
                        break;
                    case 2:
                        // Take us to shop safely screen
                        intent = new Intent(AboutMenuChooser.this, WebViewActivity.class);
                        // Adds ?lang=my only when the country code is "ms"; for any other code,
                        // including null, the suffix is empty, since the literal is the receiver
                        // of equals.
                        String url = "ms".equals(AdConfig.countryCode) ? "?lang=my" : "";
                        intent.putExtra("page_type", PageName2.SHOP_SAFELY.getValue());
                        intent.putExtra("externalUrl", AppConfig.shareHost + "/security/index.htm" + url);

                        AdInteractionTracker.PageEventLogger.logProfileMenuEvent("shop_safely_tips",
                                PageName2.ABOUT_THE_APP.getValue(), getTrackingSource(), null);
                        break;
                    case 3:
                        // Take us to privacy policy screen
                        intent = new Intent(AboutMenuChooser.this, PrivacyPolicyActivity.class);
                        intent.putExtra("page_type", PageName2.PRIVACY.getValue());

                        AdInteractionTracker.PageEventLogger.logProfileMenuEvent("privacy_policy",
                                PageName2.ABOUT_THE_APP.getValue(), getTrackingSource(), null);
                        break;
                    case 4:
                        //Take us to Terms screen
                        intent = new Intent(AboutMenuChooser.this, TermsActivity.class);
                        intent.putExtra("page_type", PageName2.TERMS.getValue());

                        AdInteractionTracker.PageEventLogger.logProfileMenuEvent("terms_and_condition",
                                PageName2.ABOUT_THE_APP.getValue(), getTrackingSource(), null);
                        break;
                    case 5:
                        //Take us to PDPN screen
                        intent = new Intent(AboutMenuChooser.this, PDPNActivity.class);
                        intent.putExtra("page_type", PageName2.PERSONAL_DATA_PROTECTION_NOTICE.getValue());

                        AdInteractionTracker.PageEventLogger.logProfileMenuEvent("personal_data_protection_notice",
                                PageName2.ABOUT_THE_APP.getValue(), getTrackingSource(), null);
                        break;
                    case 6:
                        //Take us to Beta User screen
                        intent = new Intent(AboutMenuChooser.this, BetaUserActivity.class);
                        intent.putExtra("page_type", PageName2.BETA_USER_SIGN_UP.getValue());

                        AdInteractionTracker.PageEventLogger.logProfileMenuEvent("join_our_beta_test_team",
                                PageName2.ABOUT_THE_APP.getValue(), getTrackingSource(), null);
                        break;
                    // Reached for any position beyond the seven items, such as the footer at index
                    // 7; returning here also keeps intent, still null, away from the setFlags call
                    // below.
                    default:
                        finish();
                        return;

                }
                // REORDER_TO_FRONT brings an existing instance of the target activity forward
                // instead of creating a second one.
                intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);

            }
        });
        // Setting a click listener makes the footer clickable, so taps on its empty area are
        // consumed here instead of reaching the list's item listener.
        footerView.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                // Intentionally does nothing
            }
        });

        TextView closeButton = (TextView) footerView.findViewById(R.id.close);
        closeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Logged before finish, with the same page name as the menu entries.
                AdInteractionTracker.PageEventLogger.logProfileMenuEvent("close",
                        PageName2.ABOUT_THE_APP.getValue(), getTrackingSource(), null);
                finish();
            }
        });
    }

}
