/*
 * Callback receiving updated search data or a chosen drop-down group.
 */
package app.listeners;

import com.melnotix.model.solranor.DropDownGroup;
import com.melnotix.model.solranor.search.SearchData;

public interface SearchListener {

    void onSearchChanged(SearchData data);

    void onDropDownSelected(DropDownGroup dropDownGroup);
}
