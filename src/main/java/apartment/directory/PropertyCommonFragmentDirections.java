/*
 * Builds the two navigation actions that leave the property common screen: one to a filter screen
 * carrying a position and a parent id, and one to a building landing destination carrying a
 * building id. Callers use the static factory methods, since both constructors are private. Each
 * action keeps its arguments in a private map, copies them into a Bundle when the navigation
 * library calls getArguments, and reports a fixed action id from R. Equality and hashing cover the
 * argument values and the action id, so two actions built from equal values compare equal.
 */
package apartment.directory;

import android.os.Bundle;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.melnotix.my.R;

import java.util.HashMap;

public class PropertyCommonFragmentDirections {

    /**
     * Only way to build the filter action; a null parentId throws IllegalArgumentException from
     * the constructor.
     */
    @NonNull
    public static ToFilterFragmentAction toFilterFragmentAction(int position,
                                                                @NonNull String parentId) {
        return new ToFilterFragmentAction(position, parentId);
    }

    @NonNull
    public static ToBuildingLandingAction toBuildingLandingAction(@NonNull String buildingId) {
        return new ToBuildingLandingAction(buildingId);
    }

    public static class ToFilterFragmentAction implements NavDirections {
        /**
         * Raw map keyed by argument name; position is boxed to Integer here and unboxed by
         * getPosition, and the constructor always puts both keys.
         */
        private final HashMap arguments = new HashMap();

        private ToFilterFragmentAction(int position, @NonNull String parentId) {
            arguments.put("position", position);
            // @NonNull is only an annotation, so this runtime check is what actually rejects a
            // null parentId.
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
            // The constructor puts both keys and nothing removes them, so the bundle always ends
            // up holding an int "position" and a String "parentId", the same keys
            // PropertyLandingFilterFragmentArgs.fromBundle reads.
            if (arguments.containsKey("position")) {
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
            // The same constant for every instance of this class; the navigation library uses it
            // to pick the graph action to follow.
            return R.id.action_propertyCommonFragment_to_filterFragment;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getParentId() {
            return (String) arguments.get("parentId");
        }

        @SuppressWarnings("unchecked")
        public int getPosition() {
            // Unboxes the stored Integer; the key is always present because the constructor sets
            // it.
            return (int) arguments.get("position");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToFilterFragmentAction that = (ToFilterFragmentAction) object;
            // Both actions always carry both keys, so these presence checks pass and the value
            // comparisons decide the result.
            if (arguments.containsKey("position") != that.arguments.containsKey("position")) {
                return false;
            }
            if (getPosition() != that.getPosition()) {
                return false;
            }
            if (arguments.containsKey("parentId") != that.arguments.containsKey("parentId")) {
                return false;
            }
            // Null-safe string comparison; parentId is never null here because the constructor
            // rejects null.
            if (getParentId() != null ? !getParentId().equals(that.getParentId()) : that.getParentId() != null) {
                return false;
            }
            // The action id is a class-wide constant, so it always matches once getClass has
            // matched.
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Example: position 2 and parentId "a" (hash 97) give 31*1+2 = 33, then 33*31+97 =
            // 1120, then 1120*31 plus the action id.
            result = 31 * result + getPosition();
            result = 31 * result + (getParentId() != null ? getParentId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPropertyCommonFragmentToFilterFragment(actionId=" + getActionId() + "){"
                    + "position=" + getPosition()
                    + ", parentId=" + getParentId()
                    + "}";
        }
    }

    /**
     * Action to the building landing destination; its only argument is a required building id.
     */
    public static class ToBuildingLandingAction implements NavDirections {
        private final HashMap arguments = new HashMap();

        private ToBuildingLandingAction(@NonNull String buildingId) {
            // Rejects null at runtime, since the @NonNull annotation alone does not stop a null
            // argument.
            if (buildingId == null) {
                throw new IllegalArgumentException(
                        "Argument \"buildingId\" is marked as non-null but was passed a null value.");
            }
            arguments.put("buildingId", buildingId);
        }

        @Override
        @SuppressWarnings("unchecked")
        @NonNull
        public Bundle getArguments() {
            Bundle __outBundle = new Bundle();
            // The constructor always puts "buildingId", so the bundle always carries it as a
            // String.
            if (arguments.containsKey("buildingId")) {
                String buildingId = (String) arguments.get("buildingId");
                __outBundle.putString("buildingId", buildingId);
            }
            return __outBundle;
        }

        @Override
        @IdRes
        public int getActionId() {
            return R.id.action_propertyCommonFragment_to_buildingLandingActivity;
        }

        @SuppressWarnings("unchecked")
        @NonNull
        public String getBuildingId() {
            return (String) arguments.get("buildingId");
        }

        @Override
        public boolean equals(Object object) {
            if (this == object) {
                return true;
            }
            if (object == null || getClass() != object.getClass()) {
                return false;
            }
            ToBuildingLandingAction that = (ToBuildingLandingAction) object;
            if (arguments.containsKey("buildingId") != that.arguments.containsKey("buildingId")) {
                return false;
            }
            // buildingId cannot be null after construction, so in practice this is plain String
            // equality.
            if (getBuildingId() != null ? !getBuildingId().equals(that.getBuildingId()) : that.getBuildingId() != null) {
                return false;
            }
            return getActionId() == that.getActionId();
        }

        @Override
        public int hashCode() {
            int result = 1;
            // Seeds with 1 and mixes buildingId's hash, then the action id, each step multiplied
            // by 31.
            result = 31 * result + (getBuildingId() != null ? getBuildingId().hashCode() : 0);
            result = 31 * result + getActionId();
            return result;
        }

        @Override
        public String toString() {
            return "ActionPropertyCommonFragmentToBuildingLandingActivity(actionId=" + getActionId() + "){"
                    + "buildingId=" + getBuildingId()
                    + "}";
        }
    }
}
