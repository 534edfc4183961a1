/*
 * Configures an activity's custom toolbar layout. setToolbar or setToolbarTitles look up views
 * inside the toolbar, install it as the support action bar and turn off the built-in title; later
 * calls reuse the view and actionBar fields those two store. setLogoVisibility switches to the
 * logo-plus-text layout and wires title clicks, which titleClickListener forwards to a
 * ToolbarActionListener. setupDrawer creates the toggle that the navigation-click methods and
 * isDrawerClosed depend on.
 */
package com.melnotix.my.helpers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.melnotix.core.utils.AppHelpers;
import com.melnotix.core.utils.CrashReporter;
import com.melnotix.core.utils.ImageLoader;
import com.melnotix.my.R;

import app.common.NavigationDrawerHelper;
import app.common.NavigationDrawerToggle;

public class ToolbarHelper {
    private LinearLayout textContainer;
    private AppCompatActivity activity;
    private ImageView logoView;
    private Toolbar toolbar;
    private TextView mainTitleView;
    private TextView titleView;
    private TextView subtitleView;
    private TextView titleTextView;
    private NavigationDrawerToggle drawerToggle;
    private ActionBar actionBar;
    private ToolbarActionListener actionListener;
    /**
     * Gates title clicks. It stays false until setLogoVisibility is called with visible true, and
     * it keeps its last value when visible is false.
     */
    private boolean clickable = false;
    /**
     * Dispatches on view id. The listener is called only while clickable is true, and
     * actionListener must be set before any click.
     */
    private View.OnClickListener titleClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id){
                case R.id.toolbar_ll_text_container:
                    if(clickable){
                        actionListener.onTextContainerClick();
                    }
                    break;
                case R.id.toolbar_tv_title:
                    if(clickable){
                        actionListener.onTitleClick();
                    }
                    break;
                case R.id.toolbar_tv_subtitle:
                    if(clickable){
                        actionListener.onSubtitleClick();
                    }
                    break;
            }
        }
    };

    public void clearSubtitle(){
        toolbar.setSubtitle("");
        // subtitleView is assigned only by setLogoVisibility or setToolbarTitles, so one of them
        // must have run first.
        subtitleView.setText("");
    }

    public void clearTitle(){
        toolbar.setTitle("");
        // titleView is assigned only in setLogoVisibility (setToolbarTitles fills titleTextView
        // instead), so this method and setTitleText need that call first.
        titleView.setText("");
    }

    public ToolbarHelper(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setLogoVisibility(boolean visible,boolean isClickable){
        // Requires actionBar from an earlier setToolbar or setToolbarTitles call.
        actionBar.setDisplayHomeAsUpEnabled(true);
        toolbar.setLogo(null);
        // When visible is false, the method stops after enabling the up arrow and clearing the
        // toolbar logo, and leaves the text container, listeners and clickable as they were.
        if(!visible || toolbar == null){
            return ;
        }

        clickable = isClickable;
        // Swaps the single main title for the text container that holds the logo, title and
        // subtitle; the subtitle starts hidden.
        mainTitleView.setVisibility(View.GONE);
        textContainer.setVisibility(View.VISIBLE);
        textContainer.setOnClickListener(titleClickListener);
        logoView = toolbar.findViewById(R.id.toolbar_iv_logo);
        ImageLoader.INSTANCE.loadResource(activity, R.drawable.img_logo_white, logoView);
        logoView.setVisibility(View.VISIBLE);
        titleView = toolbar.findViewById(R.id.toolbar_tv_title);
        titleView.setOnClickListener(titleClickListener);
        subtitleView = toolbar.findViewById(R.id.toolbar_tv_subtitle);
        subtitleView.setVisibility(View.GONE);
    }

    public void setToolbar(int toolbarId) {
        setToolbar(toolbarId, null);
    }

    public void setToolbar(int toolbarId, String title) {
        toolbar = activity.findViewById(toolbarId);
        // These lookups run before the try, so a failure here reaches the caller instead of the
        // crash reporter.
        textContainer = toolbar.findViewById(R.id.toolbar_ll_text_container);
        mainTitleView = toolbar.findViewById(R.id.toolbar_tv_main_title);
        try {
            activity.setSupportActionBar(toolbar);
            actionBar = activity.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            // The action bar's own title is turned off so only the custom TextViews inside the
            // toolbar show text.
            actionBar.setDisplayShowTitleEnabled(false);
            textContainer.setVisibility(View.GONE);
            mainTitleView.setVisibility(View.GONE);
            // A null or empty title shows the white logo instead of the main title, as
            // setToolbar(int) does by passing null.
            if (AppHelpers.isNullOrEmptyText(title)) {
                logoView = toolbar.findViewById(R.id.toolbar_iv_logo);
                ImageLoader.INSTANCE.loadResource(activity, R.drawable.img_logo_white, logoView);
                logoView.setVisibility(View.VISIBLE);
            } else {
                mainTitleView.setText(title);
                mainTitleView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable e) {
            // Any Throwable, errors included, is reported to CrashReporter, and the toolbar may be
            // left partly set up.
            CrashReporter.recordThrowable(e);
        }
    }

    public void setToolbarTitles(int toolbarId,String title,String subtitle){
        toolbar = activity.findViewById(toolbarId);
        textContainer = toolbar.findViewById(R.id.toolbar_ll_text_container);
        titleTextView = toolbar.findViewById(R.id.toolbar_tv_title);
        subtitleView = toolbar.findViewById(R.id.toolbar_tv_subtitle);
        try{
            activity.setSupportActionBar(toolbar);
            actionBar = activity.getSupportActionBar();
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);

            // Unlike setToolbar, this shows the text container with both title and subtitle and
            // leaves the logo and main title alone. Failures are only printed, not reported to
            // CrashReporter.
            textContainer.setVisibility(View.VISIBLE);
            titleTextView.setText(title);
            subtitleView.setText(subtitle);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void setToolbarTitle(int toolbarId,String title){
        setToolbar(toolbarId,title);
    }

    /**
     * Keeps the created toggle for the navigation-click methods and isDrawerClosed, and also
     * returns it. When touchIndicator is true, the home button and drawer indicator are both
     * turned off, which needs actionBar from an earlier setToolbar call.
     */
    public NavigationDrawerToggle setupDrawer(int drawerId, int navivigationViewId, boolean touchIndicator) {
        DrawerLayout drawerLayout = activity.findViewById(drawerId);
        NavigationView navigationView = activity.findViewById(navivigationViewId);
        NavigationDrawerHelper drawerHelper = new NavigationDrawerHelper(navigationView, activity);
        drawerLayout.setDrawerShadow(R.drawable.img_drawer_shadow, GravityCompat.START);
        drawerToggle = new NavigationDrawerToggle(drawerHelper, activity, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        if (touchIndicator) {
            actionBar.setHomeButtonEnabled(false);
            drawerToggle.setDrawerIndicatorEnabled(false);
        }
        // Draws the toggle's drawer icon in place of the up arrow.
        drawerToggle.syncState();
        return drawerToggle;
    }

    public void setLogoShown(boolean show) {
        if (show) {
            // logoView must already have been found, either by setToolbar with an empty title or
            // by setLogoVisibility.
            logoView.setVisibility(View.VISIBLE);
            ImageLoader.INSTANCE.loadResource(activity, R.drawable.img_logo_white, logoView);
        } else {
            logoView.setVisibility(View.GONE);
        }
    }

    public Toolbar getToolbar() {
        return toolbar;
    }

    /**
     * Requires setupDrawer to have run; the negated result is autoboxed to Boolean.
     */
    public Boolean isDrawerClosed() {
        return !(drawerToggle.isDrawerOpen());
    }

    public void setActionListener(ToolbarActionListener listener){
        actionListener = listener;
    }

    public void setHomeIndicator(boolean visible){
        actionBar.setDisplayHomeAsUpEnabled(visible);
    }

    public void setTitleText(String title){
        // The toolbar's own title and subtitle are blanked so that only the custom title view
        // shows text.
        titleView.setText(title);
        toolbar.setTitle("");
        toolbar.setSubtitle("");
    }

    public void enableNavigationClick(){
        drawerToggle.setDrawerIndicatorEnabled(false);
        // Turns off the drawer indicator and routes navigation clicks to onDrawerToggle(true).
        // Needs both drawerToggle and actionListener.
        toolbar.setNavigationOnClickListener(v -> onNavigationClick(v));
    }

    public void enableNavigationLongClick(){
        drawerToggle.setDrawerIndicatorEnabled(true);
        // Keeps the drawer indicator on and reports onDrawerToggle(false) on each navigation
        // click.
        toolbar.setNavigationOnClickListener(v -> onNavigationLongClick(v));
    }

    private void onNavigationClick(View v) {
        actionListener.onDrawerToggle(true);
    }

    private void onNavigationLongClick(View v) {
        actionListener.onDrawerToggle(false);
    }

    public interface ToolbarActionListener{
        void  onTextContainerClick();
        void onDrawerToggle(boolean enable);
        void onSubtitleClick();
        void  onTitleClick();
    }
}
