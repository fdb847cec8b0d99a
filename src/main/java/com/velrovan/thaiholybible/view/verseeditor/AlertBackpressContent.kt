/*
 * Renders an alert body: a centered message from string resources above a row of two buttons. The
 * outlined button only sets the shared alertback flag to false, so a caller that shows this
 * content while the flag is true can hide it. The filled button pops the navigation back stack and
 * leaves the flag unchanged. No state is kept inside the class; everything it acts on is passed in
 * at construction.
 */
package com.velrovan.thaiholybible.view.verseeditor

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import kotlin.jvm.internal.Ref

/**
 * Implements a composable function type, so an instance can be passed directly wherever a content
 * lambda is expected. The context holder is read through its element on every composition, so it
 * must already hold a Context by then.
 */
internal class AlertBackpressContent(
    private val context: Ref.ObjectRef<Context>,
    private val alertback: MutableState<Boolean>,
    private val dirty: Int,
    private val statuebarColor: Int,
    private val navController: NavHostController
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Column(modifier = Modifier.padding(start = 9.dp, top = 0.dp, end = 9.dp, bottom = 0.dp), verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = context.element.resources.getString(R.string.alert),
                fontFamily = FontFamily(
                    Font(R.font.regular)
                ), fontSize = utils.default_fontSize.getNonScaledSp(),
                textAlign = TextAlign.Center
            )
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly
            ) {
                OutlinedButton(
                    onClick = remember(alertback) {
                        {
                            alertback.value = false
                        }
                    },
                    content = { CancelButtonLabel() }
                )
                Spacer(Modifier.padding(20.dp))
                // Popping leaves the current back stack entry but does not reset alertback.
                Button(
                    onClick = {
                        navController.popBackStack()
                    },
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = Color(statuebarColor)
                    ),
                    content = { ExitButtonLabel() }
                )

            }
        }

    }

}
