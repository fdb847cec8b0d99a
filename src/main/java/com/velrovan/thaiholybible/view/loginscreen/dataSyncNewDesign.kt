/*
 * Shows a modal dialog in which the user picks one of two sync choices, copying data or
 * overwriting, before going on. SyncPopup keeps the choice in a single state value: 0 means
 * nothing is chosen, 1 means copy and 2 means overwrite. Each UserChoiceOption row sets that value
 * when tapped, and the chosen row gets a border in the theme colour. AnnotateWarningContent only
 * becomes visible while option 2 is chosen. The Proceed button hands 1 or 2 to the caller's
 * callback, or shows a toast if nothing is chosen yet. UserArgumentText and UserSelectionButton
 * are standalone composables that follow the same styling.
 */
package com.velrovan.thaiholybible.view.loginscreen

import android.graphics.Color as AndroidColor
import android.widget.Toast
import androidx.compose.animation.Crossfade
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.DialogProperties
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * The class holds no state of its own, so a caller needs an instance only to reach these
 * composable member functions.
 */
class dataSyncNewDesign {

        /**
         * Back press and outside taps are both turned off for this dialog, so the only way forward
         * the code offers is Proceed with option 1 or 2 passed to onClickProceedButton.
         */
        @Composable
        fun SyncPopup(
            mainActivity: MainActivity,
            onClickProceedButton: (syncOption:Int) -> Unit,
        ){
            // The tablet flag picks the larger paddings and fonts below, for example a header of
            // 21 instead of 16 and a warning inset of 90 dp instead of 50 dp.
            val isTabDevice = utils.isTabDevice(mainActivity);
            val showExpireAlert = remember { mutableStateOf(false) }
            // The theme colour is stored as a string and parsed by Android's Color.parseColor,
            // which throws IllegalArgumentException for a string it cannot read as a colour.
            val progressColor = Color(AndroidColor.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
            // The value lives in remember, so it survives recomposition but not the recreation of
            // the activity.
            var selectedOption by remember { mutableIntStateOf(0) }
            val textPadding = if (isTabDevice) 15 else 10
            val warningPadding = if (isTabDevice) 90 else 50
            val headerFont=if (isTabDevice) 21.getNonScaledSp() else 16.getNonScaledSp()
            val bodyFont=if (isTabDevice) 19.getNonScaledSp() else 14.getNonScaledSp()
            var proceedButtonColor = progressColor

            // All content goes in the buttons slot, inside a vertically scrolling column, so the
            // dialog can scroll when the screen is short.
            AlertDialog(
                backgroundColor = Color.White,
                shape = RoundedCornerShape(10.dp),
                modifier = Modifier.wrapContentSize(),
                onDismissRequest = { showExpireAlert.value = false },
                properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
                buttons = {
                    Column(
                        modifier=Modifier.verticalScroll(rememberScrollState()),
                        horizontalAlignment = Alignment.CenterHorizontally,
                        verticalArrangement = Arrangement.Center
                    ){
                        //Header
                        Text(
                            mainActivity.getText(R.string.user_conflict) as String,
                            fontSize=headerFont,
                            fontWeight= FontWeight.SemiBold,
                            textAlign = TextAlign.Justify,
                            modifier = Modifier.fillMaxWidth()
                                .align(Alignment.CenterHorizontally)
                                .padding(vertical=textPadding.dp),

                        )
                        //Sync options
                        UserChoiceOption(
                            clickable = { selectedOption = 1 },
                            borderColor = if (selectedOption == 1) progressColor else Color.LightGray,
                            accountType = stringResource(id = R.string.copyData),
                            bgColor = Color.White,
                            note = ""
                        )
                        // Only the overwrite row passes a note, so only that row shows the warning
                        // string under its title.
                        UserChoiceOption(
                            clickable = { selectedOption = 2 },
                            borderColor = if (selectedOption == 2) progressColor else Color.LightGray,
                            accountType = stringResource(id = R.string.overwrite),
                            bgColor = Color.White,
                            note = stringResource(id = R.string.warning)
                        )
                        //warning, only visible for the overwrite option
                        Crossfade(
                            targetState = selectedOption,
                            modifier = Modifier.padding(
                                top = 5.dp,
                                bottom = 5.dp,
                                start = warningPadding.dp,
                                end = warningPadding.dp
                            )
                        ) {
                            // The warning is drawn in transparent text rather than removed, so it
                            // is still measured and keeps its space. Because of that, the buttons
                            // do not shift when the choice changes between 1 and 2.
                            if (selectedOption == 2) {
                                AnnotateWarningContent(Color.Black)
                            } else {
                                AnnotateWarningContent(Color.Transparent)
                            }
                        }
                        //Space
                        Spacer(modifier = Modifier.height(textPadding.dp))
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceAround
                        ) {
                            // Cancel resets the choice to 0, which greys both borders and hides
                            // the warning; nothing here closes the dialog.
                            Button(onClick = {
                                selectedOption = 0
                            },)
                            {
                                Text(stringResource(id = R.string.cancel), fontSize = bodyFont)
                            }

                            // The callback only ever receives 1 or 2; with 0 selected, a short
                            // toast appears instead.
                            Button(onClick = {
                                if (selectedOption != 0) {
                                    onClickProceedButton(selectedOption);
                                } else {
                                    Toast.makeText(mainActivity, "Select Option", Toast.LENGTH_SHORT).show()
                                }
                            },colors = ButtonDefaults.buttonColors(backgroundColor = proceedButtonColor))
                            {
                                // The label turns black in system dark theme and white otherwise,
                                // while the button background stays the theme colour.
                                Text(stringResource(id = R.string.proceed),
                                fontSize = bodyFont,
                                color = if(isSystemInDarkTheme()) Color.Black else Color.White)
                            }
                        }
                    }//column ended
                }
            )
        }

        /**
         * The whole row is the tap target, and the caller decides the highlight through
         * borderColor. Because the padding comes after clickable in the modifier chain, the 7 dp
         * margin outside the border still responds to taps.
         */
        @Composable
        fun UserChoiceOption(clickable:()->Unit, borderColor:Color,
                                  accountType:String, bgColor:Color,
                                  note:String){
            val mainFont=13.sp
            Surface(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { clickable() }
                    .wrapContentHeight()
                    .padding(7.dp),
                border = BorderStroke(1.dp, borderColor),
                color = bgColor,
                shape = RoundedCornerShape(5.dp),
            ) {
                Column(
                    modifier = Modifier.padding(5.dp),
                    verticalArrangement = Arrangement.Center) {
                    // The span repeats the SemiBold weight and 13 sp size that the Text call below
                    // also sets, so the title looks the same either way.
                    val annotatedDateText = buildAnnotatedString {
                        withStyle(style = SpanStyle(
                            fontWeight = FontWeight.SemiBold,
                            fontSize = mainFont)) {
                            append(accountType)
                        }
                    }
                    Text(text = annotatedDateText,
                        modifier = Modifier
                            .align(Alignment.CenterHorizontally)
                            .wrapContentHeight()
                            .fillMaxWidth(),
                        color = Color.Black, fontSize = mainFont,
                        fontWeight = FontWeight.SemiBold, textAlign=TextAlign.Center
                    )
                    // The note is shown justified under the centred title, in the same 13 sp size.
                    Text(text = note,
                        modifier = Modifier.fillMaxWidth(),
                        color = Color.Black, fontSize = mainFont,
                        textAlign = TextAlign.Justify
                    )
                }
            }
        }

        /**
         * The caller sets fontColor, so passing Transparent hides the text while keeping its full
         * size in the layout.
         */
        @Composable
        fun AnnotateWarningContent(fontColor: Color){
            val context = LocalContext.current;
            val warningSize = 13.sp;
            // For a resource text X, warningText is "Warning : X". Taking substring(7) drops the
            // seven letters of "Warning" and leaves " : X", so the result reads as bold "Warning"
            // followed by " : X".
            val warningText = "Warning : ${context.getText(R.string.mail_warning)}"
            Text(
                text = buildAnnotatedString {
                    withStyle(style = SpanStyle(fontWeight = FontWeight.Bold)) {
                        append("Warning"); // Display the bold part
                    }
                    append(warningText.substring(7)); // Display the rest of the text
                },
                color = fontColor,
                fontSize = warningSize,
                textAlign = TextAlign.Justify
            );
        }

        // The explanation of the chosen option, under the option rows.
        @Composable
        fun UserArgumentText(argument: String) {
            Text(text = argument, modifier = Modifier.fillMaxWidth().padding(10.dp),
                color = Color.Black, fontSize = 13.sp, textAlign = TextAlign.Center)
        }

        /**
         * Tapping anywhere in the surface runs the caller's handler. The 20 dp padding comes after
         * clickable, so taps in that margin around the coloured box count as well.
         */
        @Composable
        fun UserSelectionButton(bgColor: Color, clickable: () -> Unit){
            val buttonTitleSize = 14.sp
            Surface(modifier = Modifier
                .fillMaxWidth()
                .clickable { clickable() }
                .padding(20.dp),
                shape = RoundedCornerShape(5.dp),
                color = bgColor,
            ) {
                Column(modifier = Modifier.padding(5.dp)) {
                    // The annotated string joins two words into one label: the first in
                    // FontWeight.Black and the second in the regular weight, both at 14 sp.
                    val annotatedText = buildAnnotatedString {
                        withStyle(style = SpanStyle(
                            fontWeight = FontWeight.Black,
                            fontSize = buttonTitleSize)) {
                            append("holyBible")
                        }
                        append("Admin")
                    }
                    Text(
                        text = annotatedText,
                        color = if(isSystemInDarkTheme()) Color.Black else Color.White,
                        fontSize = buttonTitleSize,
                        textAlign = TextAlign.Center,
                        modifier = Modifier
                            .padding(horizontal = 8.dp, vertical = 3.dp)
                            .fillMaxWidth()
                            .align(Alignment.CenterHorizontally)
                    )
                }
            }
        }
}
