package listener

import com.melnotix.model.filter.OneClick

/** Receives the one-click filter chips of the listing: a tap toggles a chip, a bind reports a chip already in force. */
interface OneClickListener {

    fun onOneClickToggled(state: Boolean, position: Int, oneClick: OneClick)

    fun onOneClickSelected(oneClick: OneClick)
}
