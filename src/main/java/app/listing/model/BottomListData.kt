/*
 * Pairs a display text with a Compose Color, read back through two getters.
 */
package app.listing.model

import androidx.compose.ui.graphics.Color

data class BottomListData(private val text: String, private val color: Color) {

    fun getColor(): Color {
        return this.color
    }

    fun getText(): String {
        return this.text
    }

}
