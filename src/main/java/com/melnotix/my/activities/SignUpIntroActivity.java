package com.melnotix.my.activities;

import android.content.Intent;
import android.os.Bundle;

import app.analytics.AnalyticsTracker;
import app.analytics.PageName2;
import com.melnotix.auth.AuthActivity;
import com.melnotix.my.R;

import app.auth2.BaseActivity;

/**
 * Reached from the sign-up intro deep link: the intro text with a sign-up button that opens the
 * auth screen on its sign-up tab, and a "no thanks" button that closes the screen.
 */
public class SignUpIntroActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up_intro);

        findViewById(R.id.btn_intro_sign_up).setOnClickListener(v -> {
            Intent intent = new Intent(this, AuthActivity.class);
            intent.putExtra("is_signin", false);
            startActivity(intent);
            finish();
        });
        findViewById(R.id.btn_intro_no_thx).setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        new AnalyticsTracker().trackScreen(this, PageName2.SIGN_UP, "", "");
    }
}
