/*
 * Builds the NavDirections for the landing page's single outgoing action.
 * actionPropertyCommonFragment creates an ActionPropertyCommonFragment that keeps its two
 * arguments in a map. getArguments copies them into a Bundle, and getActionId returns
 * R.id.action_propertyCommonFragment for navigation to follow. equals, hashCode and toString are
 * derived from the two arguments and the action id.
 */
package directions;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.melnotix.my.R;

import java.util.HashMap;

/**
 * Navigation actions leaving the property landing page. The filter action carries the chip position and the
 * parent id under the keys PropertyLandingFilterFragmentArgs.fromBundle reads: "position" and "parentId".
 */
public class PropertyLandingFragmentDirections {

    @NonNull
    public static ActionPropertyCommonFragment actionPropertyCommonFragment(int position, @NonNull String parentId) {
        return new ActionPropertyCommonFragment(position, parentId);
    }

    public static class ActionPropertyCommonFragment implements NavDirections {
        /**
         * A raw map keyed by argument name; the constructor puts both keys or throws, so the
         * containsKey checks below find both keys.
         */
        private final HashMap arguments = new HashMap();

        private ActionPropertyCommonFragment(int position, @NonNull String parentId) {
            // position is stored before the null check, but if the check throws, the object is
            // never returned.
            arguments.put("position", position);
            // @NonNull is only an annotation, so a Java caller can still pass null; this check
            // stops a null parentId from ever reaching the Bundle.
            if (parentId == null) {
                throw new IllegalArgumentException(
                        "Argument \"parentId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("parentId", parentId);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            if (arguments.containsKey("position")) {
                // An unboxing cast, because the map stores the int as an Integer.
                int position = (int) arguments.get("position");
                __outBundle.putInt("position", position);
            }
            if (arguments.containsKey("parentId")) {
                String parentId = (String) arguments.get("parentId");
                __outBundle.putString("parentId", parentId);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_propertyCommonFragment;
        }

        @SuppressWarnings("unchecked")
        public int getPosition() {
            // Unboxes the stored Integer; an absent key would throw here, but the constructor
            // always stores it.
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
            ActionPropertyCommonFragment that = (ActionPropertyCommonFragment) object;
            if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
                return false;
            }
            if (getPosition() != that.getPosition()) {
                return false;
            }
            if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
                return false;
            }
            // A null-aware string comparison; with both keys present it reduces to
            // parentId.equals.
            if (getParentId() != null ? !getParentId().equals(that.getParentId()) : that.getParentId() != null) {
                return false;
            }
            // Two actions with equal arguments are equal only if their action ids also match.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: position 2, parentId "a" (hash 97) and action id X give (33*31+97)*31+X =
            // 34720+X, with int overflow wrapping.
            result = 31 * result + getPosition();
            result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPropertyCommonFragment(actionId=" + getActionId() + "){"
                    + "position=" + getPosition()
                    + ", parentId=" + getParentId()
                    + "}";
        }
    }
}
