/*
 * Describes one navigation action from the building detail screen to its gallery, carrying the
 * selected position. The action object stores the position in a raw HashMap and copies it into a
 * Bundle under "selectedPosition" in getArguments. getActionId returns the destination action id,
 * and equality, hashing and toString all combine that position with the action id.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.melnotix.my.R;

import java.util.HashMap;

public class BuildingDetailFragmentDirections {
  public static ActionBuildingDetailToGallery actionBuildingDetailToGallery(int selectedPosition) {
    return new ActionBuildingDetailToGallery(selectedPosition);
  }

  public static class ActionBuildingDetailToGallery implements NavDirections {
    /**
     * Raw map keyed by argument name. The only constructor is private and always puts
     * selectedPosition, so the containsKey checks below are always true for instances built here.
     */
    private final HashMap arguments = new HashMap();

    private ActionBuildingDetailToGallery(int selectedPosition) {
      this.arguments.put("selectedPosition", selectedPosition);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Bundle getArguments() {
      Bundle __result = new Bundle();
      if (arguments.containsKey("selectedPosition")) {
        int selectedPosition = (int) arguments.get("selectedPosition");
        __result.putInt("selectedPosition", selectedPosition);
      }
      return __result;
    }

    @Override
    public int getActionId() {
      return R.id.action_buildingDetailFragment_to_buildingGalleryFragment;
    }

    @SuppressWarnings("unchecked")
    public int getSelectedPosition() {
      return (int) arguments.get("selectedPosition");
    }

    @Override
    public boolean equals(Object object) {
      if (this == object) {
          return true;
      }
      if (object == null || getClass() != object.getClass()) {
          return false;
      }
      ActionBuildingDetailToGallery that = (ActionBuildingDetailToGallery) object;
      if (arguments.containsKey("selectedPosition") != that.arguments.containsKey("selectedPosition")) {
        return false;
      }
      if (getSelectedPosition() != that.getSelectedPosition()) {
        return false;
      }
      if (getActionId() != that.getActionId()) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      int result = 1;
      // Example: position 3 with action id A gives 31 * (31 * 1 + 3) + A = 1054 + A, so equal
      // objects produce equal hashes.
      result = 31 * result + getSelectedPosition();
      result = 31 * result + getActionId();
      return result;
    }

    @Override
    public String toString() {
      return "ActionBuildingDetailFragmentToBuildingGalleryFragment(actionId=" + getActionId() + "){"
          + "selectedPosition=" + getSelectedPosition()
          + "}";
    }
  }
}
