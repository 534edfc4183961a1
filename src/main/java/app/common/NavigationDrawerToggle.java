/*
 * Drawer toggle for an activity's start-side drawer. It registers itself as the drawer's listener
 * on construction and forwards each opening to an optional helper. It hides the soft keyboard on
 * every slide and keeps a flag for openings made through openDrawer. unregisterToggle removes the
 * listener the constructor added.
 */
package app.common;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.melnotix.core.utils.CrashReporter;

public class NavigationDrawerToggle extends ActionBarDrawerToggle {

    private NavigationDrawerHelper listener;
    /**
     * True from a call to openDrawer until the next close; openings by swipe leave it false.
     */
    private boolean openedByUser = false;
    private DrawerLayout drawerLayout;
    private Activity activity;

    public NavigationDrawerToggle(NavigationDrawerHelper listener, Activity activity, DrawerLayout drawerLayout, int drawerOpenDesc, int drawerCloseDesc) {
        super(activity, drawerLayout, drawerOpenDesc, drawerCloseDesc);

        this.drawerLayout = drawerLayout;
        this.drawerLayout.addDrawerListener(this);
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onDrawerOpened(@NonNull View drawerView) {
        super.onDrawerOpened(drawerView);
        if (listener != null) {
            listener.onDrawerOpened();
        }
    }

    @Override
    public void onDrawerClosed(@NonNull View drawerView) {
        super.onDrawerClosed(drawerView);
        if (openedByUser) {
            openedByUser = false;
        }
    }

    @Override
    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
        super.onDrawerSlide(drawerView, slideOffset);
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            // Runs on every slide step, so the keyboard goes away as soon as the drawer starts
            // moving; any failure goes to CrashReporter instead of interrupting the gesture.
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), 0);
        } catch (Exception ex) {
            CrashReporter.recordException(ex);
        }
    }

    public boolean isDrawerOpen() {
        if (drawerLayout != null) return drawerLayout.isDrawerOpen(GravityCompat.START);
        return false;
    }

    public void unregisterToggle() {
        if (drawerLayout != null) {
            drawerLayout.removeDrawerListener(this);
        }
    }

    public void closeDrawer() {
        if (drawerLayout != null) drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void openDrawer() {
        if (drawerLayout != null) {
            drawerLayout.openDrawer(GravityCompat.START);
            // Set only after the open request, and only when a drawer layout exists.
            openedByUser = true;
        }
    }
}
