/*
 * A LinearLayout that inflates the in-app alert layout into itself during construction and binds
 * the sender, time, message, image, close and reply views. Callers take the close and reply
 * buttons to attach their own handlers. setLoggedInMessage turns the alert into an auto-login
 * notice.
 */
package com.melnotix.my.widgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnotix.my.R;

public class InAppMessageAlertView extends LinearLayout {

    public InAppMessageAlertView(Context context) {
        super(context);
        inflateLayout();
    }

    private TextView closeButton;
    private TextView replyButton;
    private TextView senderNameView;
    private TextView timeView;
    private TextView chatMessageView;
    private ImageView chatImageView;

    private void bindViews() {
        senderNameView = findViewById(R.id.senderName);
        timeView = findViewById(R.id.time);
        chatMessageView = findViewById(R.id.chatMessage);
        closeButton = findViewById(R.id.noti_close);
        replyButton = findViewById(R.id.noti_reply);
        chatImageView = findViewById(R.id.chatImage);
    }

    public void inflateLayout() {
        LayoutInflater inflater;
        inflater = (LayoutInflater)
                this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a non-null root this two-argument inflate attaches the inflated views as children
        // of this view.
        inflater.inflate(R.layout.in_app_message_alert, this);
        // This must come after inflation; before it, every lookup returns null.
        bindViews();
    }

    public void hideReplyButton() {
        replyButton.setVisibility(GONE);
    }

    public TextView getCloseButton() {
        return closeButton;
    }

    public TextView getReplyButton() {
        return replyButton;
    }

    public void setLoggedInMessage(String userName) {
        // Only the reply button is hidden, and the close button stays visible.
        hideReplyButton();
        // userName fills the format argument of the auto_login string resource.
        chatMessageView.setText(getResources().getString(R.string.auto_login,userName));
    }
}
