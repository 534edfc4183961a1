/*
 * Callback for a picker choice, passing its index, title text and selection object.
 */
package app.listeners;

import com.melnotix.model.solranor.PickerSelect;

public interface PickerListener {

    void onPickerSelected(int index, String titleText, PickerSelect pickerSelect);
}
