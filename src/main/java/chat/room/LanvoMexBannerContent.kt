/*
 * Draws a dismissible announcement row inside a caller's column: a light gray strip holding HTML
 * text and a close icon. The text comes from the chat config when present, or else from a string
 * resource, and tapping it asks the hosting activity to show its dialog. Tapping close clears the
 * shared saved flag, which hides the banner for observers of that state. It also records the
 * current ad id in a preference-backed list of dismissed banners.
 */
package chat.room

import android.app.Activity
import android.content.Context
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.listing.model.EscrowBuyNowData
import app.resources5.StringRes
import app.ui.theme.ExtendedColorDefaults
import app.htmltext.HtmlText
import com.melnotix.chat.ChatAppActivity
import com.melnotix.model.lightchat.LightChatConfig
import com.melnotix.core.utils.SharedPreferencesUtils

/**
 * The column scope is held so the row can use column-only modifiers, and the escrow state supplies
 * the ad id read at the moment close is tapped.
 */
class LanvoMexBannerContent(
    private val columnScope: ColumnScope,
    private val config: LightChatConfig,
    private val context: Context,
    private val isSavedFlag: MutableState<Boolean>,
    private val escrowData: State<EscrowBuyNowData>,
    private val activity: Activity,
) {
    @Composable
    fun AnimatedVisibilityScope.drawLanvoMexBanner() {
        // Entering the stored column scope makes align(Alignment.Start) on the row resolve to the
        // column's horizontal alignment.
        with(columnScope) {
            Row(
                modifier =
                Modifier
                    .fillMaxWidth()
                    .background(ExtendedColorDefaults.lightGray)
                    .align(alignment = Alignment.Start),
            ) {
                Spacer(modifier = Modifier.width(5.dp))
                // A null awareness object and a null message both fall back to the bundled string.
                val lanvoMexAnnouncementMessage = config.awareness?.lanvoMexAnnouncementMessage ?: context.resources.getString(StringRes.lanvomex_announcement_message)

                // weight(1f) lets the text fill the width left after the two spacers and the icon,
                // so long messages wrap instead of pushing the icon out.
                HtmlText(
                    text = lanvoMexAnnouncementMessage,
                    modifier =
                    Modifier
                        .padding(10.dp)
                        .weight(1f)
                        .align(Alignment.CenterVertically),
                    onClick = {
                        (activity as ChatAppActivity).showDialog()
                    },
                    fontSize = 12.sp,
                )

                Icon(
                    imageVector = Icons.Default.Close,
                    contentDescription = "back",
                    modifier =
                    Modifier.align(Alignment.CenterVertically).clickable {
                        isSavedFlag.value = false
                        // Stores the ad id among the ads whose banner was dismissed
                        val lanvoMexList =
                            SharedPreferencesUtils.showLanvoMexList.toMutableList().apply {
                                // The contains check keeps each ad id in the list at most once,
                                // even if close is tapped repeatedly for the same ad.
                                if (!contains(escrowData.value.getAdId())) {
                                    add(escrowData.value.getAdId())
                                }
                            }
                        // The list is assigned back so the property setter receives the change.
                        SharedPreferencesUtils.showLanvoMexList = lanvoMexList
                    },
                    tint = ExtendedColorDefaults.iconTint,
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
        }
    }
}
