/*
 * Shows a modal alert dialog with a transparent background that holds todayView in a fixed-height
 * scrolling box, plus a full-width button underneath. The same scroll state drives both the
 * content's scrolling and ScrollIndicationButton, which sits over the bottom-right corner. Every
 * parameter except the modifier is passed straight to todayView. The dialog can only be closed by
 * the button, which resets the shared AlertPopup state.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import kotlinx.coroutines.CoroutineScope

@Composable
fun SelectedViewAlert(
    theme: Color,
    dateFormat: String,
    index: Int,
    mainActivity: MainActivity,
    toast: MutableState<Boolean>,
    LoadIssueHandler: MutableState<Boolean>,
    scope: CoroutineScope,
    navController: NavHostController,
    isDark: Boolean,
    AlertPopup: MutableState<Pair<Int?, String?>>,
    ){

    // The backdrop is transparent and the shadow is zero, so only the column's own children show.
    // The dismiss handler is empty, so tapping outside the dialog or pressing back leaves it open.
    androidx.compose.material.AlertDialog(
        backgroundColor = Color.Transparent,
        modifier = Modifier.shadow(0.dp),
        onDismissRequest = {  },
        buttons = {

                Column(modifier = Modifier) {
                    // The state is remembered across recompositions and shared by the content and
                    // the indicator, so both read the same scroll position.
                    val scrollState = rememberScrollState()
                    Box(modifier = Modifier){
                        // The fixed 460dp height bounds the content, so any content taller than
                        // that scrolls.
                        todayView(
                            theme,
                            dateFormat,
                            index,
                            mainActivity,
                            toast,
                            LoadIssueHandler,
                            scope,
                            navController,
                            isDark,
                            AlertPopup,
                            Modifier
                                .height(460.dp)
                                .verticalScroll(scrollState, enabled = true)
                        )
                        // The indicator is the later child of the Box, so it draws on top of the
                        // content, aligned to the bottom-end corner.
                        ScrollIndicationButton(
                            scrollState,
                            Modifier.align(Alignment.BottomEnd),
                            isDark
                        )
                    }
                    Spacer(modifier = Modifier.padding(10.dp))
                    // Setting both halves of AlertPopup to null is the only close path the dialog
                    // offers.
                    Button(onClick = { AlertPopup.value = Pair(null, null) },
                        shape = RoundedCornerShape(9.dp),
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(55.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = theme)) {
                        Text(text = "yes", fontSize = 15.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
    )

}
