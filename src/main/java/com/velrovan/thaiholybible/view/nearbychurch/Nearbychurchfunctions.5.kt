/*
 * Builds a full-screen search overlay for finding a church. A dimmed scrim absorbs taps, and a
 * card at the top holds a title row, a church-name text field, the country and city sections from
 * countrySearchDrop and CountryResult, and a green search button. Icon and font sizes switch on
 * utils.TabDevice(mainActivity). The section labels appear only when utils.APPTHEME is not 8, and
 * that same check sets the button width. Typed text goes straight into utils.churchName.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils

/**
 * Draws the overlay from its parameters plus shared state in utils. In light mode, theme is both
 * the card background and the tint of the search icon; isDark swaps the card to black.
 * isAnyLocationProviderEnabled is not used here and is only passed on to CountryResult. The opt-in
 * is for the software keyboard controller used below.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchHomeScreen(
    mainActivity: MainActivity,
    theme: Color,
    isAnyLocationProviderEnabled: Boolean,
    isDark: Boolean
) {
    // The controller is read from the composition local and may be null when no keyboard
    // controller is available, which is why the search action calls hide through a safe call.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Full-screen scrim that swallows taps behind the search card
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(ModalBottomSheetDefaults.scrimColor)
            .noRippleClickable { }
    ) {
        Box(modifier = Modifier.blur(15.dp).fillMaxSize())
        // Only the bottom corners are rounded (0, 0, 5, 5 dp), so the card reads as a panel
        // hanging from the top edge.
        Card(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(0.dp, 0.dp, 5.dp, 5.dp),
            backgroundColor = if (isDark) Color.Black else theme
        ) {
            // This 10 dp side padding adds to the 10 dp each label and the text field apply
            // themselves, so the field sits 20 dp in from the card edges.
            Column(modifier = Modifier.fillMaxWidth().padding(start = 10.dp, end = 10.dp)) {
                Spacer(modifier = Modifier.padding(6.dp))
                Row(modifier = Modifier.fillMaxWidth()) {
                    // The arrow is 45 dp on a tablet and 25 dp otherwise, and the title font
                    // scales with it (21 vs 17 non-scaled sp).
                    Icon(
                        imageVector = Icons.Default.KeyboardArrowUp,
                        contentDescription = "Uparrow",
                        modifier = Modifier
                            .size(if (utils.TabDevice(mainActivity)) 45.dp else 25.dp)
                            .clickable { },
                        tint = Color.White
                    )
                    // weight(1f) gives the title only the width left after the arrow, so its
                    // centred text is centred in that remaining space rather than across the whole
                    // card.
                    Text(
                        text = stringResource(R.string.label_search),
                        modifier = Modifier.fillMaxWidth().weight(1f),
                        style = TextStyle(
                            color = Color(0xFFFFFFFF),
                            fontSize = if (utils.TabDevice(mainActivity)) 21.nonScaledSp else 17.nonScaledSp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.regular)),
                            textAlign = TextAlign.Center
                        )
                    )
                }
                Spacer(modifier = Modifier.padding(9.dp))
                // When APPTHEME is 8 the label and its spacer are both skipped. The church-name
                // hint then comes only from the field's placeholder.
                if (utils.APPTHEME != 8) {
                    Text(
                        text = stringResource(R.string.label_church_name),
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                        style = TextStyle(
                            color = Color(0xFFFEFEFE),
                            fontSize = if (utils.TabDevice(mainActivity)) 18.nonScaledSp else 14.nonScaledSp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    )
                    Spacer(modifier = Modifier.padding(5.dp))
                }
                // The field reads and writes utils.churchName.value directly, so the text lives
                // outside this composable. Any other code that reads churchName sees each
                // keystroke as it is typed, not only after a search.
                TextField(
                    value = utils.churchName.value,
                    onValueChange = { utils.churchName.value = it },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 10.dp, end = 10.dp)
                        .border(1.dp, Color.LightGray, RoundedCornerShape(5.dp))
                        .shadow(10.dp, RoundedCornerShape(5.dp)),
                    placeholder = {
                        Text(
                            text = stringResource(R.string.label_church_name),
                            style = TextStyle(
                                fontSize = if (utils.TabDevice(mainActivity)) 18.nonScaledSp else 14.nonScaledSp
                            )
                        )
                    },
                    leadingIcon = {
                        Icon(
                            imageVector = Icons.Default.Search,
                            contentDescription = "Search",
                            tint = theme
                        )
                    },
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        imeAction = ImeAction.Search
                    ),
                    keyboardActions = KeyboardActions(
                        onSearch = {
                            keyboardController?.hide()
                        }
                    ),
                    colors = TextFieldDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
                // The 9 dp spacing here and after the country section matches, so the three inputs
                // stay evenly spaced when their labels are hidden.
                Spacer(modifier = Modifier.padding(9.dp))
                if (utils.APPTHEME != 8) {
                    Text(
                        text = "Country",
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                        style = TextStyle(
                            color = Color(0xFFFEFEFE),
                            fontSize = if (utils.TabDevice(mainActivity)) 18.nonScaledSp else 14.nonScaledSp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    )
                    // Tablets get 10 dp below the country label, against 5 dp on phones. The
                    // church-name and city labels always use 5 dp.
                    Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 10.dp else 5.dp))
                }
                // The country section is rendered by countrySearchDrop using the same activity and
                // theme colour, between the church-name field and the city section.
                countrySearchDrop(mainActivity, theme)
                Spacer(modifier = Modifier.padding(if (utils.TabDevice(mainActivity)) 9.dp else 9.dp))
                if (utils.APPTHEME != 8) {
                    Text(
                        text = stringResource(R.string.label_city),
                        modifier = Modifier.padding(start = 10.dp, end = 10.dp),
                        style = TextStyle(
                            color = Color(0xFFFEFEFE),
                            fontSize = if (utils.TabDevice(mainActivity)) 18.nonScaledSp else 14.nonScaledSp,
                            fontWeight = FontWeight(400),
                            fontFamily = FontFamily(Font(R.font.regular))
                        )
                    )
                    Spacer(modifier = Modifier.padding(5.dp))
                }
                // The city section comes from CountryResult, which gets the location-provider flag
                // that this screen does not read itself.
                CountryResult(mainActivity, isAnyLocationProviderEnabled, theme)
                Spacer(modifier = Modifier.padding(5.dp))
                // screenWidthDp is a whole number of dp. For example, a 360 dp wide screen gives a
                // 180 dp button when APPTHEME is 8.
                val screenWidth = LocalConfiguration.current.screenWidthDp
                Box(modifier = Modifier.fillMaxWidth()) {
                    // The 10 dp padding comes after the width in the modifier chain, so it is
                    // taken from inside the chosen width. A 180 dp slot therefore leaves a 160 dp
                    // visible button, and a full-width button is inset 10 dp on each side.
                    Button(
                        onClick = { },
                        modifier = Modifier
                            .align(Alignment.Center)
                            .then(
                                if (utils.APPTHEME == 8) Modifier.width((screenWidth / 2).dp)
                                else Modifier.fillMaxWidth()
                            )
                            .padding(10.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color(0xFF1CD142))
                    ) {
                        // The label reuses the same search string as the title row, in white on
                        // the fixed green background, whatever the theme.
                        Text(text = stringResource(R.string.label_search), color = Color.White)
                    }
                }
            }
        }
    }
}
