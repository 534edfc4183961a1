/*
 * Reads the gallery screen's single required argument, selectedPosition, out of a navigation
 * Bundle and exposes it through a typed getter. The constructor is private, so fromBundle is the
 * only way to get an instance. It throws IllegalArgumentException when the key is absent, so every
 * instance holds a position.
 */
package app.navargs;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import java.util.HashMap;

public class BuildingGalleryFragmentArgs implements NavArgs {
  private final HashMap arguments = new HashMap();

  private BuildingGalleryFragmentArgs() {
  }

  @SuppressWarnings("unchecked")
  public static BuildingGalleryFragmentArgs fromBundle(Bundle bundle) {
    BuildingGalleryFragmentArgs __result = new BuildingGalleryFragmentArgs();
    // Sets the bundle's class loader to this class's loader before reading, so values restored
    // from a parcel can be unmarshalled with the app's classes.
    bundle.setClassLoader(BuildingGalleryFragmentArgs.class.getClassLoader());
    if (bundle.containsKey("selectedPosition")) {
      // getInt returns 0 if the key holds a value of another type.
      int selectedPosition = bundle.getInt("selectedPosition");
      __result.arguments.put("selectedPosition", selectedPosition);
    } else {
      throw new IllegalArgumentException("Required argument \"selectedPosition\" is missing and does not have an android:defaultValue");
    }
    return __result;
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
    BuildingGalleryFragmentArgs that = (BuildingGalleryFragmentArgs) object;
    if (arguments.containsKey("selectedPosition") != that.arguments.containsKey("selectedPosition")) {
      return false;
    }
    if (getSelectedPosition() != that.getSelectedPosition()) {
      return false;
    }
    return true;
  }

  @Override
  public int hashCode() {
    int result = 1;
    result = 31 * result + getSelectedPosition();
    return result;
  }

  @Override
  public String toString() {
    return "BuildingGalleryFragmentArgs{"
        + "selectedPosition=" + getSelectedPosition()
        + "}";
  }
}
