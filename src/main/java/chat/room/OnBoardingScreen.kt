/*
 * Renders a scrollable chat onboarding screen: a title, a main image, three icon-and-text feature
 * rows and a continue button, all inside AppTheme with the system bars recolored. ContinueButton
 * and OnBoardingListingRow are building blocks that OnBoardingScreen places with its own padding.
 * Pressing the button stores a shared-preferences flag and then navigates. firstValue and
 * secondValue only choose whether the destination is the chat list or the chat room.
 */
package chat.room

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.navigator.Route.ChatListRoute
import app.navigator.Route.ChatRoomRoute
import app.resources5.Drawables
import app.resources5.StringRes
import app.systembars.rememberSystemBarsController
import app.ui.theme.ExtendedColorDefaults
import app.ui.theme.AppTheme
import com.melnotix.core.utils.SharedPreferencesUtils

/**
 * The caller's modifier is applied before the size and background, so any padding it carries sits
 * outside the colored, clickable area.
 */
@Composable
fun ContinueButton(modifier: Modifier, onClick: () -> Unit){
    Box(
        modifier =
        modifier
            .fillMaxWidth()
            .height(36.dp)
            .background(
                MaterialTheme.colorScheme.primary,
                RoundedCornerShape(8.dp)
            )
            .clickable {
                // Taps anywhere inside the 36dp box call onClick, not only taps on the label.
                onClick()
            },
        contentAlignment = Alignment.Center)
    {
        Text(
            stringResource(StringRes.onboarding_button),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelLarge
        )
    }
}

/**
 * The icon's content description reuses the row text, so the row's text serves as both the label
 * and the image's description.
 */
@Composable
fun OnBoardingListingRow(modifier: Modifier, iconRes: Int, text: String){
    Row(
        modifier = modifier.fillMaxWidth().wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = text,
            modifier = Modifier.width(33.dp).height(33.dp)
        )
        Text(
            text,
            modifier = Modifier.padding(start = 8.dp),
            color = ExtendedColorDefaults.transparentLow,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}

@Composable
fun OnBoardingScreen(navController: NavController,
                     firstValue: String?,
                     secondValue: String?
){
    AppTheme {
        val systemBarsController = rememberSystemBarsController()
        // SideEffect runs after every successful composition, so the bar color and light icons are
        // reapplied on each recomposition, not just once.
        SideEffect {
            systemBarsController.setSystemBarsColor(
                color = ExtendedColorDefaults.highlight,
                darkIcons = false
            )
        }
        // verticalScroll lets the fixed-size content scroll when the screen is shorter than the
        // stacked elements.
        Column(
            modifier = Modifier
                .background(ExtendedColorDefaults.white)
                .fillMaxWidth()
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                stringResource(StringRes.onboarding_title),
                color = ExtendedColorDefaults.black,
                fontWeight = FontWeight.Bold,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleLarge,
                modifier = Modifier.padding(top = 17.dp, start = 47.dp, end = 47.dp)
            )
            // Padding comes after width and height, so the 31dp top gap is taken from inside the
            // 256x219dp box and shrinks the drawn image.
            Image(
                painter = painterResource(Drawables.ic_onbaording_main),
                contentDescription = "on boarding main",
                modifier = Modifier.width(256.dp).height(219.dp).padding(top = 31.dp)
            )
            // The three rows differ only in icon and text, and in top spacing: 44dp for the first
            // and 24dp for the rest.
            OnBoardingListingRow(Modifier.padding(top = 44.dp, start = 50.dp, end = 50.dp), Drawables.ic_onbaording_new_design, stringResource(StringRes.onboarding_list1))
            OnBoardingListingRow(Modifier.padding(top = 24.dp, start = 50.dp, end = 50.dp), Drawables.ic_onbaording_photos, stringResource(StringRes.onboarding_list2))
            OnBoardingListingRow(Modifier.padding(top = 24.dp, start = 50.dp, end = 50.dp), Drawables.ic_onbaording_performance, stringResource(StringRes.onboarding_list3))
            ContinueButton(Modifier.padding(top = 38.dp, start = 18.dp, end = 18.dp)){
                // The flag is set before either navigate call, so it is recorded whichever
                // destination is chosen.
                SharedPreferencesUtils.isChatOnboardingScreen = true
                // The chat list is chosen only when both values are null or empty; for example,
                // firstValue "a" with a null secondValue goes to the chat room.
                if(firstValue.isNullOrEmpty() && secondValue.isNullOrEmpty()){
                    navController.navigate(ChatListRoute.route) {
                        // Clear the whole back stack before navigating
                        popUpTo(0)
                    }
                }else{
                    navController.navigate(ChatRoomRoute.route) {
                        // Clear the whole back stack before navigating
                        popUpTo(0)
                    }
                }
            }
        }
    }
}
