/*
 * Renders a horizontally scrolling row of message-template chips for a chat and routes taps to one
 * of two callbacks. Each TemplateOption becomes a rounded chip labelled with item.value(). The
 * chip at index 0 switches to a buy-now style when the shared EscrowBuyNowData state reports
 * display as true. Buy-now taps pass the state's web action URL to onClickBuyNow. All other taps
 * pass the template text to onClick.
 */
package app.chat.template

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.listing.model.EscrowBuyNowData
import app.listing.model.TemplateOption
import app.ui.theme.primaryTeal
import app.ui.theme.silverBoborder

/**
 * buyNowChat is taken as a State, so reading its value during composition makes this list
 * recompose when the buy-now data changes, restyling the first chip.
 */
@Composable
fun MessageTemplateList(
    modifier: Modifier = Modifier,
    templateListData: List<TemplateOption>,
    buyNowChat: State<EscrowBuyNowData>,
    onClick: (String) -> Unit,
    onClickBuyNow: (String) -> Unit,
) {
    LazyRow(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        modifier = modifier
    ) {
        // Index 0 is simply the first template in the list. An empty list draws no chips at all,
        // including no buy-now chip.
        itemsIndexed(templateListData) { indexed, item ->
            // The first chip acts as the buy-now shortcut when it is enabled
            if (indexed == 0 && buyNowChat.value.getDisplay() == true) {
                // A filled rounded background with no border sets the shortcut apart from the
                // outlined template chips.
                Box(
                    modifier = Modifier.background(
                        color = MaterialTheme.colorScheme.background,
                        shape = RoundedCornerShape(40.dp)
                    ),
                    contentAlignment = Alignment.Center,
                ) {
                    Text(
                        text = item.value(),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurface,
                        modifier = Modifier
                            .padding(
                                start = 12.dp,
                                end = 12.dp,
                                top = 5.dp,
                                bottom = 5.dp
                            )
                            .clickable {
                                // The URL is read at tap time rather than at draw time, so the
                                // latest state is used. When it is null, the tap does nothing.
                                buyNowChat.value.getWebActionUrl()?.let { url -> onClickBuyNow(url) }
                            }
                    )
                }
            } else {
                Box(
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.onSurface)
                        .border(
                            width = 1.dp,
                            color = silverBoborder,
                            shape = RoundedCornerShape(40.dp)
                        ),
                    contentAlignment = Alignment.Center,
                ) {
                    // A tap passes the same string the chip displays to onClick.
                    Text(
                        text = item.value(),
                        color = primaryTeal,
                        style = MaterialTheme.typography.bodyMedium,
                        modifier = Modifier
                            .padding(
                                start = 12.dp,
                                end = 12.dp,
                                top = 5.dp,
                                bottom = 5.dp
                            )
                            .clickable { onClick(item.value()) })

                }
            }

        }
    }
}
