/*
 * Holds app-wide mutable state in static fields shared by every caller in the process. It keeps a
 * launch counter in SharedPreferences under COUNT_LAUNCH_APP. It also starts
 * DeepLinkHelperActivity for a deep-link Uri, passing the tracking screen value in the "source"
 * extra.
 */
package app.favourite;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.resources.TrackingScreen;

import com.melnotix.model.homepage.HomePage;
import com.melnotix.my.activities.DeepLinkHelperActivity;

public class AppPrefs {
	
	public static HomePage homePage;
	
	public static Long lastLaunchTime = 0L;
	
    public static String lastSearchQuery = "";
    
    public static String connectionLostTag = "Listing_Connection_Lost";

    // A dynamic deep link still to be opened; empty when there is none.
    public static String sDeepLinkDynamic = "";
    
	public static Integer getLaunchCount(SharedPreferences prefs) {
		// Returns 0 when the key has never been written, so the first increment stores 1.
		return prefs.getInt("COUNT_LAUNCH_APP", 0);
	}
	
	public static void incrementLaunchCount(SharedPreferences prefs) {
		Integer launchCount = getLaunchCount(prefs);
		
		int val = launchCount + 1;
		
		// apply() updates the in-memory preferences at once and writes them to disk in the
		// background.
		prefs.edit().putInt("COUNT_LAUNCH_APP",  val).apply();
	}
	
	public static void openDeepLink(Context context, TrackingScreen screen, Uri deepLinkUri) {
        Intent intent = new Intent(context, DeepLinkHelperActivity.class);
        // reorder an existing instance to the front instead of stacking a new one
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("source", screen.getValue());
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(deepLinkUri);
        context.startActivity(intent);
    }
	
	/**
	 * Unlike openDeepLink, the caller chooses every Intent flag, and REORDER_TO_FRONT is added
	 * only if it is in flags.
	 */
	public static void openDeepLinkWithFlags(Context context, TrackingScreen source, Uri deepLinkUri, int flags) {
        Intent intent = new Intent(context, DeepLinkHelperActivity.class);
        intent.addFlags(flags);
        intent.putExtra("source", source.getValue());
        intent.setAction(Intent.ACTION_VIEW);
        intent.setData(deepLinkUri);
        context.startActivity(intent);
    }
}
