/*
 * Static helpers that pass work to other apps through intents: listing activities that accept
 * plain-text shares, composing an email or SMS, and opening a tel: URI. There is also a helper
 * that shows a centred popup and dims the screen behind it. Each intent helper catches a missing
 * handler activity, logs it and shows the not_supported toast instead of crashing. The class also
 * extends Activity and reports its onStart and onStop to the agent's ApplicationStateMonitor,
 * which none of the static helpers use.
 */
package com.fenlavan.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.melnotix.my.R;
import sharing.Share;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.tracing.Trace;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public class IntentActionUtils extends Activity implements TraceFieldInterface {

    /**
     * Set only through _nr_setTrace, as TraceFieldInterface requires.
     */
    public Trace _nr_trace;

    @Override
    public void _nr_setTrace(Trace trace) {
        this._nr_trace = trace;
    }

    /**
     * Builds one Share per activity that can receive an ACTION_SEND of type text/plain, from its
     * label, icon and package name. Results are per activity, so a package with two matching
     * activities yields two entries with the same package name. An empty list comes back when
     * nothing matches.
     */
    public static List<Share> getListOfShareApp(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        List<ResolveInfo> resInfo = context.getPackageManager().queryIntentActivities(intent, 0);
        List<Share> shareData = new ArrayList<>();
        for (ResolveInfo resolveInfo : resInfo) {
            String appName = resolveInfo.loadLabel(context.getPackageManager()).toString();
            Drawable appIcon = resolveInfo.loadIcon(context.getPackageManager());
            String packageName = resolveInfo.activityInfo.packageName;
            shareData.add(new Share(appIcon, appName, packageName));
        }
        return shareData;
    }

    public static void createPopup(View layout, Context context) {
        PopupWindow popUp = new PopupWindow(layout, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popUp.setAnimationStyle(android.R.style.Animation_Dialog);
        popUp.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popUp.setOutsideTouchable(true);
        popUp.setFocusable(true);
        // Showing comes first because only an attached popup's container carries the
        // WindowManager.LayoutParams edited below.
        popUp.showAtLocation(layout, Gravity.CENTER, 0, 0);

        // Any failure in the dimming step, such as a cast on an unexpected view tree, is dropped,
        // and the popup stays shown without dimming.
        try {
            View container = (View) popUp.getContentView().getParent();
            WindowManager wm = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
            // When the content's parent sits inside a FrameLayout wrapper, this climbs one more
            // level to reach the view the window manager holds.
            if (container.getLayoutParams() instanceof FrameLayout.LayoutParams)
                container = (View) popUp.getContentView().getParent().getParent();
            WindowManager.LayoutParams params = (WindowManager.LayoutParams) container.getLayoutParams();
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            // Together with FLAG_DIM_BEHIND this darkens everything behind the popup by 40%.
            params.dimAmount = 0.4f;
            wm.updateViewLayout(container, params);
        } catch (Exception e) {
        }
    }

    public static void email(String emailAddress, String subject, String body, Context context) {
        try {
            Intent mail = new Intent(Intent.ACTION_SENDTO);
            // ACTION_SENDTO with a mailto: URI limits the candidates to apps that handle email
            // addresses.
            mail.setData(Uri.parse("mailto:" + emailAddress));
            mail.putExtra(Intent.EXTRA_SUBJECT, subject);
            mail.putExtra(Intent.EXTRA_TEXT, body);
            context.startActivity(Intent.createChooser(mail, context.getString(R.string.report_via)));
        } catch (ActivityNotFoundException e) {
            Log.e(e);
            Toast.makeText(context, context.getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    public static void message(String phone, String message, Context context) {
        try {
            String uri = "smsto:" + phone;
            // The smsto: scheme targets messaging apps, and the text travels in the sms_body extra
            // that those apps read.
            Intent mesasage = new Intent(Intent.ACTION_SENDTO, Uri.parse(uri));
            mesasage.putExtra("sms_body", message);
            context.startActivity(mesasage);
        } catch (SecurityException | ActivityNotFoundException e) {
            Log.e(e);
            Toast.makeText(context, context.getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    public static String TEL = "tel:";
    public static void call(String _phone, Context context) {
        try {
            Intent call = new Intent(Intent.ACTION_VIEW);
            // Adds the scheme only when it is absent: 5551234 becomes tel:5551234, while
            // tel:5551234 is kept as is.
            String phone = _phone.startsWith(TEL) ? _phone : TEL + _phone;
            Log.d("phone: " + phone);
            call.setData(Uri.parse(phone));
            context.startActivity(call);
        } catch (ActivityNotFoundException e) {
            Log.e(e);
            Toast.makeText(context, context.getString(R.string.not_supported), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        ApplicationStateMonitor.getInstance().activityStarted();
    }

    @Override
    protected void onStop() {
        super.onStop();
        ApplicationStateMonitor.getInstance().activityStopped();
    }
}
