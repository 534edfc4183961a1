package listener

import com.melnotix.model.common.Values

/** Receives the value tapped in a dropdown list of values, such as a region. */
interface AltValuesClickListener {

    fun onItemClick(data: Values)
}
