/*
 * Draws a bottom-sheet panel: a header with a title and a tappable close label over a divider,
 * then a lazily built list of action rows. BottomSheetListView stacks Header and BottomListView in
 * a surface-coloured column and forwards their callbacks, so a tapped row reports its position in
 * actionList and the close label calls onClickClose.
 */
package app.chat.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.listing.model.BottomListData
import app.ui.theme.ExtendedColorDefaults

/**
 * The modifier parameter is applied to each row's Text, not to the list; the LazyColumn and each
 * Row always start from a fresh Modifier.
 */
@Composable
fun BottomListView(
    modifier: Modifier,
    actionList: ArrayList<BottomListData>,
    onClickItem: (Int) -> Unit
) {
    LazyColumn {
        // Callbacks receive the item's index, so in a three-item list tapping the second row calls
        // onClickItem(1); an empty list shows no rows.
        itemsIndexed(actionList) { index, item ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onClickItem(index) }
                    .padding(16.dp)
                    .clickable { onClickItem(index) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Text and colour come from the matching BottomListData item.
                Text(
                    text = item.getText(),
                    modifier = modifier
                        .fillMaxWidth(),
                    color = item.getColor(),
                    style = MaterialTheme.typography.body1
                )
            }
        }
    }
}

@Composable
fun BottomSheetListView(
    modifier: Modifier = Modifier,
    headertext: String,
    closetext: String,
    actionList: ArrayList<BottomListData>,
    onClickClose: () -> Unit,
    onClickItem: (Int) -> Unit
) {
    // The caller's modifier styles this column and is also handed to BottomListView, where it
    // reaches every row's Text.
    Column(
        modifier = modifier
            .background(MaterialTheme.colors.surface),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header gets a plain Modifier, so the caller's modifier does not affect the title or
        // close label.
        Header(
            text = headertext,
            close = closetext,
            modifier = Modifier,
            onClickClose = { onClickClose() }
        )
        BottomListView(modifier, actionList) { onClickItem(it) }
    }
}

@Composable
fun Header(
    text: String,
    close: String,
    modifier: Modifier,
    onClickClose: () -> Unit
) {
    // The 16dp side padding is fixed here; the modifier parameter is used only on the two Text
    // elements.
    Column(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Both labels share this 56dp box at opposite ends, and its top corners are clipped to a
        // 4dp radius.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
                .height(56.dp)
                .clip(
                    RoundedCornerShape(
                        topStart = 4.dp,
                        topEnd = 4.dp
                    )
                ),
            contentAlignment = Alignment.CenterStart
        ) {
            Text(
                text = text,
                modifier = modifier.align(Alignment.CenterStart),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.h6
            )
            // Only this label handles taps in the header.
            Text(
                text = close,
                modifier = modifier
                    .align(Alignment.CenterEnd)
                    .clickable { onClickClose() },
                color = ExtendedColorDefaults.overlayLight,
                style = MaterialTheme.typography.button
            )
        }

        Divider(
            modifier = Modifier.height(1.dp),
            color = ExtendedColorDefaults.overlaySoft
        )
    }
}
