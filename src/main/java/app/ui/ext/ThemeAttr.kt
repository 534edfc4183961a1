/*
 * Reads a theme attribute through the context's theme and returns either the resolved resource id
 * or the raw data value.
 */
package app.ui.ext

import android.content.Context
import android.util.TypedValue

fun Context.resolveResourceId(
    attrResId: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    // The Boolean result is ignored. An unresolved attribute returns whatever the TypedValue
    // already held, which is 0 for a fresh one.
    theme.resolveAttribute(attrResId, typedValue, resolveRefs)
    return typedValue.resourceId
}

@Suppress("SameParameterValue")
internal fun Context.resolveData(
    attrResId: Int,
    typedValue: TypedValue = TypedValue(),
    resolveRefs: Boolean = true
): Int {
    theme.resolveAttribute(attrResId, typedValue, resolveRefs)
    return typedValue.data
}
