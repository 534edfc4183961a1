package app.favourite.viewmodel

import android.view.View
import com.melnotix.model.favourite.Favourites

/**
 * Taps on a favourites list row, handled by the screen that shows the list.
 */
interface FavouritesClickHandler {
    fun onItemClick(view: View, listItemPos: Int)

    fun onRemoveClick(view: View, favourite: Favourites)

    fun onContactClick(view: View, listItemPos: Int)

    fun onFindMoreClick()
}
