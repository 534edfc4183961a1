/*
 * Opens the private SharedPreferences file named blocket; every caller of getPrefs gets that same
 * store.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsProvider {
    public static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences("blocket", Context.MODE_PRIVATE);
    }
}
