package listener

import com.melnotix.model.common.Values

/** Receives the area tapped in a dropdown list of areas. */
interface AreaSelectionLister {

    fun onAreaSelected(data: Values)
}
