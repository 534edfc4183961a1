package com.melnotix.my.widgets;

import android.view.View;

/**
 * Every callback except onBuyNowOrTestDriveClick receives the view it concerns.
 */
public interface OnAdViewBottomBarClickListener {
    void onBuyNowOrTestDriveClick(boolean isBuyNow);
    void onSmsClick(View view);
    void onEmailClick(View view);
    void onCallClick(View view);
    void onApplyNowClick(View view);
    void onChatClick(View view);
    void onWhatsAppClick(View view);
}
