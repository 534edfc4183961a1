/*
 * Holds one share target: an optional icon, a display name and a package name.
 */
package sharing

import android.graphics.drawable.Drawable

data class Share(val icon: Drawable?, val name: String, val packageName: String)
