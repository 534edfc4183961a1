/*
 * Rebuilds the filter screen's arguments from a Bundle. fromBundle is the only way to get an
 * instance, since the constructor is private; it defaults a missing position to -1 and requires
 * parentId, throwing IllegalArgumentException when the key is missing or its value is null. The
 * getters unbox values from a private map, and equals, hashCode and toString use both values.
 */
package apartment.directory;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavArgs;

import java.util.HashMap;

public class PropertyLandingFilterFragmentArgs implements NavArgs {
    /**
     * Filled only by fromBundle, which always puts both "position" and "parentId" or throws.
     */
    private final HashMap arguments = new HashMap();

    private PropertyLandingFilterFragmentArgs() {
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public int getPosition() {
        // Unboxes the stored Integer; fromBundle always stores one, using -1 when the bundle had
        // none.
        return (int) arguments.get("position");
    }

    @SuppressWarnings("unchecked")
    @NonNull
    public String getParentId() {
        return (String) arguments.get("parentId");
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        PropertyLandingFilterFragmentArgs that = (PropertyLandingFilterFragmentArgs) object;
        if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
            return false;
        }
        if (getPosition() != that.getPosition()) {
            return false;
        }
        if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
            return false;
        }
        if (getParentId() != null ? !getParentId().equals(that.getParentId()) : that.getParentId() != null) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        int result = 1;
        // Example: position -1 and parentId "a" (hash 97) give 31*1-1 = 30, then 30*31+97 = 1027.
        result = 31 * result + getPosition();
        result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "PropertyLandingFilterFragmentArgs{"
                + "position=" + getPosition()
                + ", parentId=" + getParentId()
                + "}";
    }

    @NonNull
    public static PropertyLandingFilterFragmentArgs fromBundle(@NonNull Bundle bundle) {
        PropertyLandingFilterFragmentArgs __result = new PropertyLandingFilterFragmentArgs();
        // The loader is set before reading so values unparcelled from the bundle resolve against
        // this app's classes.
        bundle.setClassLoader(PropertyLandingFilterFragmentArgs.class.getClassLoader());
        if (bundle.containsKey("position")) {
            int position;
            position = bundle.getInt("position");
            __result.arguments.put("position", position);
        } else {
            // -1 stands in when the caller left position out; ToFilterFragmentAction always
            // supplies it.
            __result.arguments.put("position", -1);
        }
        if (bundle.containsKey("parentId")) {
            String parentId;
            parentId = bundle.getString("parentId");
            // The key can be present with a null value, which is rejected just as a missing key
            // is.
            if (parentId == null) {
                throw new IllegalArgumentException("Argument \"parentId\" is marked as non-null but was passed a null value.");
            }
            __result.arguments.put("parentId", parentId);
        } else {
            // No default exists for parentId, so a bundle without it cannot produce an instance.
            throw new IllegalArgumentException("Required argument \"parentId\" is missing and does not have an android:defaultValue");
        }
        return __result;
    }
}
