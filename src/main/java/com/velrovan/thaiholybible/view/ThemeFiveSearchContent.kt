/*
 * Draws a screen's search area as a composable object that callers invoke like a function, with
 * each part faded by an animated opacity state. While the text-field opacity is above zero, theme
 * 8 gets a separately built field coloured from a stored theme string. Every other theme gets a
 * material TextField, bound to the `word` and `source` values declared outside this class, plus a
 * square search button. While the category-topic state is above zero, a rounded gradient banner
 * shows the selected topic's name with a cancel button that calls ResetTopicCategory.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.CoroutineScope

/**
 * The two State<Float> parameters act both as on/off gates and as alpha values. `fonterFamily` is
 * a mutable holder whose `element` is read on every composition, so a null element leaves the
 * field with the default font.
 */
internal class ThemeFiveSearchContent(
    private val mainActivity: MainActivity,
    private val keyboardController: SoftwareKeyboardController?,
    private val isDark: Boolean,
    private val opacityAnimationForTextField: State<Float>,
    private val scope: CoroutineScope,
    private val fonterFamily: Ref.ObjectRef<FontFamily?>,
    private val statuebarColor: Int,
    private val searchByCategoryTopicEnable: State<Float>
) {

    /**
     * Declaring `invoke` as an operator lets an instance be called directly inside another
     * composable, as in `ThemeFiveSearchContent(...)()`.
     */
    @Composable
    operator fun invoke() {
        Box(
            modifier = Modifier
        ) {
            // At exactly 0 the field leaves the composition rather than being drawn invisibly. Any
            // positive value, such as 0.3, composes it at that alpha.
            if (opacityAnimationForTextField.value > 0) {
                // Only the value 8 routes to themeSixnewTextField; every other theme value uses
                // the Row layout below.
                if (utils.APPTHEME == 8) {

                    // parseColor throws IllegalArgumentException if the stored string is not a
                    // colour it accepts, such as "#RRGGBB", and this lookup runs on every
                    // recomposition.
                    val color =  Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))

                    // Only the expand action is wrapped in remember, keyed on the keyboard
                    // controller, so the same instance survives recompositions until the
                    // controller changes. The other handlers are created anew each time.
                    themeSixnewTextField(
                        color,
                        modifier = Modifier.alpha(opacityAnimationForTextField.value),
                        SearchOnClick(scope, mainActivity),
                        remember(keyboardController) { ExpandSearchAction(keyboardController) },
                        SearchKeyAction(scope, keyboardController, mainActivity),
                        isDark
                    )

                } else {

                    // The Row puts the weighted text field first so it takes all width left after
                    // the fixed 45 dp search button.
                    Row(
                        modifier = Modifier.alpha(opacityAnimationForTextField.value),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The field shows the shared word and source values; its change handler
                        // writes the shared word.
                        TextField(
                            value = word,
                            onValueChange = SearchWordUpdater,
                            modifier = Modifier
                                .weight(1f)
                                .height(
                                    if (!utils.isTabDevice(mainActivity)) {
                                        60.dp
                                    } else {
                                        70.dp
                                    }
                                ),
                            readOnly = false,
                            textStyle = TextStyle(fontSize = 20.getNonScaledSp(), fontFamily = fonterFamily.element),
                            placeholder = ThemeFiveSearchPlaceholder(mainActivity, fonterFamily),
                            trailingIcon = themeFiveSearchCloseButton(),
                            isError = false,
                            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
                            keyboardActions = KeyboardActions(onSearch = SearchImeAction(scope, keyboardController, mainActivity)),
                            singleLine = false,
                            maxLines = 1,
                            interactionSource = source,
                            colors = TextFieldDefaults.textFieldColors(
                                textColor = Color.Gray,
                                disabledTextColor = Color.Transparent,
                                backgroundColor = Color.White,
                                focusedIndicatorColor = Color.Transparent,
                                unfocusedIndicatorColor = Color.Transparent,
                                disabledIndicatorColor = Color.Transparent,

                                )
                        )

                        // The button's height repeats the field's choice (70 dp on tablets,
                        // otherwise 60 dp) so both stay level in the Row. Because clickable comes
                        // before background, the whole 45 dp box responds to taps.
                        Box(
                            modifier = Modifier

                                .width(45.dp)
                                .height(
                                    if (!utils.isTabDevice(mainActivity)) {
                                        60.dp
                                    } else {
                                        70.dp
                                    }
                                )
                                .clickable(onClick = SearchSubmitAction(scope, mainActivity))
                                .background(Color(statuebarColor))
                        ) {
                            // The icon is centred with 6 dp padding and tinted white to stand out
                            // against the box's status-bar colour.
                            Icon(
                                imageVector = Icons.Default.Search,
                                contentDescription = "",
                                modifier = Modifier
                                    .padding(6.dp)
                                    .align(Alignment.Center),
                                tint = Color.White
                            )
                        }
                    }

                }
            }

            // Banner for the selected topic when searching by category
            if (searchByCategoryTopicEnable.value > 0) {

                // With no topic selected the banner falls back to black instead of failing in
                // parseColor.
                val color = selectedTopciDetails?.color ?: "#000000"

                // Both stops share one colour, the second at 90% alpha. For example, "#336699"
                // fades from fully opaque on the left to 0.9 opacity on the right.
                val gradientColors = arrayOf(
                    Color(android.graphics.Color.parseColor(color)), // Start color
                    Color(android.graphics.Color.parseColor(color)).copy(alpha = 0.9f)
                )

                val gradientBrush = Brush.horizontalGradient(
                    colors = gradientColors.toList(),
                )

                // clip precedes background so the gradient takes the 9 dp rounded corners. padding
                // comes last, so it insets the content by 10 dp without shrinking the coloured
                // area.
                Box(
                    modifier = Modifier
                        .alpha(searchByCategoryTopicEnable.value)
                        .fillMaxWidth()

                        .height(
                            if (!utils.isTabDevice(mainActivity)) {
                                60.dp
                            } else {
                                70.dp
                            }
                        )
                        .clip(RoundedCornerShape(9.dp))
                        .background(gradientBrush)
                        .padding(10.dp)
                ) {

                    // An empty name still leaves the banner and its cancel button drawn.
                    val data = selectedTopciDetails?.topicName ?: ""

                    // The banner font comes from R.font.regular on each composition and ignores
                    // `fonterFamily`, so it does not follow the field's font.
                    val fontFamily = FontFamily(Font(R.font.regular))

                    // FontWeight(1000) is the heaviest weight Compose accepts; its range is 1 to
                    // 1000.
                    Text(
                        text = data,
                        modifier = Modifier
                            .align(Alignment.CenterStart)
                            .padding(start = 5.dp),
                        color = Color.White,
                        fontWeight = FontWeight(1000),
                        fontFamily = fontFamily,
                    )

                    // The cancel button sits at the end edge while the text starts 5 dp in from
                    // the start. A long topic name can therefore run under the button, since
                    // neither is constrained by the other.
                    IconButton(modifier = Modifier
                        .align(Alignment.CenterEnd),
                        onClick = ResetTopicCategory,
                        content = themeFiveSearchWhiteCancelIcon()
                    )
                }
            }
        }
    }

}
