/*
 * Draws the content of the plan start/end button row, replacing the label with a spinner while a
 * request is running. Both flags are read through Ref.ObjectRef holders on every composition, so
 * whoever owns those MutableState values decides what is shown.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Font

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils

import kotlin.jvm.internal.Ref

/**
 * Content of the plan start / end button: shows a progress indicator while
 * [circularProgressTrue] is set, otherwise the start-plan / end-plan label.
 */
internal class StartEndButtonContent
constructor(
    private val circularProgressTrue: Ref.ObjectRef<MutableState<Boolean>>,
    private val startPlan: Ref.ObjectRef<MutableState<Boolean>>,
    private val mainActivity: MainActivity,
) {
    @Composable
    operator fun invoke(scope: RowScope) {
        // While the progress flag is true, only the indicator is composed and the text is skipped
        // entirely.
        if (circularProgressTrue.element.value) {
            CircularProgressIndicator()
        } else {
            // startPlan false means the plan has not begun, so the start label is shown; true
            // shows the end label.
            val textStartEnd = mainActivity.resources.getString(
                if (!startPlan.element.value) R.string.startplan else R.string.endplan
            )
            val familyBold = FontFamily(
                Font(R.font.regular)
            )
            // White text at 21 nonScaledSp on tablets and 18 on phones.
            Text(
                text = textStartEnd,
                color = Color.White,
                fontFamily = familyBold,
                fontSize = if (utils.isTabDevice(mainActivity)) 21.nonScaledSp else 18.nonScaledSp
            )
        }
    }
}
