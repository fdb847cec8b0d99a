/*
 * Provides two single-line text inputs built on BasicTextField. Each is wrapped in a transparent
 * Card with no elevation, whose side padding and corner radius come from the caller. The text
 * lives in a MutableState owned by the caller. The field reads text.value to draw itself and
 * writes each edit back through onValueChange, so the caller sees every edit and can also change
 * the text from outside. A decoration box places optional leading and trailing icons around a
 * weighted area that overlays a placeholder on the editable text. The second variant differs only
 * in the modifier given to the text field.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicplayer_ExternalFunction

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.view.utils

/*<CustomTextField>*/
@Composable
fun CustomTextField(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholderText: String = "Placeholder",
    fontSize: TextUnit = MaterialTheme.typography.body2.fontSize,
    text: MutableState<String>,
    cursorcolor: Color = MaterialTheme.colors.primary,
    placeholderTextcolor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
    fontcolor: Color = MaterialTheme.colors.onSurface,
    textfieldstart_padding: Int = 10,
    textfieldEnd_padding: Int = 10,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    cardShare: Dp = (0.dp)
) {
    // The caller's modifier is not used here; it goes to the text field below. The Card gets only
    // padding from the two Int values, turned into dp (the default 10 gives 10.dp on each side),
    // and cardShare sets the radius of all four corners.
    Card( modifier = Modifier.padding(start = textfieldstart_padding.dp, end = textfieldEnd_padding.dp),
        shape = RoundedCornerShape(cardShare), backgroundColor = Color.Transparent, elevation = (0.dp))
    {

        // The value comes from text.value and each change is written straight back to it, so the
        // field only ever shows what the state holds. singleLine makes the text scroll sideways
        // instead of wrapping.
        BasicTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = modifier,
            textStyle = LocalTextStyle.current.copy(color = fontcolor, fontSize = fontSize, fontFamily = FontFamily.SansSerif),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            cursorBrush = SolidColor(cursorcolor) ,
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null icon adds nothing to the Row, so the text area starts at the Row's
                    // start edge.
                    if (leadingIcon != null) {
                        leadingIcon()
                    }
                    // weight(1f) gives this Box the Row width left over after the icons, which
                    // keeps a trailing icon at the far end.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Placeholder is shown only while the field is empty
                        if (text.value.isEmpty())
                            // The placeholder is drawn first, under the editable text. Both are
                            // aligned to the start, so the cursor sits at the placeholder's first
                            // character.
                            Text(
                                text = placeholderText,
                                color = placeholderTextcolor,
                                fontSize = (fontSize)
                            )
                        // BasicTextField expects innerTextField to be called once inside
                        // decorationBox; it draws the editable text and the cursor.
                        innerTextField()
                    }
                    if (trailingIcon != null) {
                        // The trailing icon gets its own width, which is measured before the
                        // weighted Box takes what is left.
                        trailingIcon()
                    }
                }
            }
        )
    }
}

/**
 * Takes the same parameters as CustomTextField and handles state and layout the same way; only the
 * modifier given to the text field differs.
 */
@Composable
fun CustomTextField2(
    modifier: Modifier = Modifier,
    leadingIcon: @Composable (() -> Unit)? = null,
    trailingIcon: @Composable (() -> Unit)? = null,
    placeholderText: String = "Placeholder",
    fontSize: TextUnit = MaterialTheme.typography.body2.fontSize,
    text: MutableState<String>,
    cursorcolor: Color = MaterialTheme.colors.primary,
    placeholderTextcolor: Color = MaterialTheme.colors.onSurface.copy(alpha = 0.3f),
    fontcolor: Color = MaterialTheme.colors.onSurface,
    textfieldstart_padding: Int = 10,
    textfieldEnd_padding: Int = 10,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    cardShare: Dp = (0.dp)
) {
    // Same Card as in CustomTextField: padding from the two Int values and corner radius from
    // cardShare.
    Card( modifier = Modifier.padding(start = textfieldstart_padding.dp, end = textfieldEnd_padding.dp),
        shape = RoundedCornerShape(cardShare), backgroundColor = Color.Transparent, elevation = (0.dp))
    {

        BasicTextField(
            value = text.value,
            onValueChange = { text.value = it },
            modifier = with(TextFieldDefaults) {
                // indicatorLine adds a Material bottom line around the caller's modifier. Both
                // thickness values are 0.dp, so the line has zero thickness whether the field is
                // focused or not. Focus state is read from utils.interactionSource.
                modifier.indicatorLine(
                    enabled = true,
                    isError = true,
                    interactionSource = utils.interactionSource,
                    colors = TextFieldDefaults.textFieldColors(textColor = Color.White),
                    focusedIndicatorLineThickness = 0.dp,
                    unfocusedIndicatorLineThickness = 0.dp
                )
            },
            textStyle = LocalTextStyle.current.copy(color = fontcolor, fontSize = fontSize, fontFamily = FontFamily.SansSerif),
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            cursorBrush = SolidColor(cursorcolor) ,
            decorationBox = { innerTextField ->
                Row(verticalAlignment = Alignment.CenterVertically) {
                    if (leadingIcon != null) {
                        leadingIcon()
                    }
                    // Same weighted Box as in CustomTextField, with the placeholder below and the
                    // editable text on top.
                    Box(
                        modifier = Modifier.weight(1f),
                        contentAlignment = Alignment.CenterStart
                    ) {
                        // Placeholder is shown only while the field is empty
                        if (text.value.isEmpty())
                            Text(
                                text = placeholderText,
                                color = placeholderTextcolor,
                                fontSize = (fontSize)
                            )
                        innerTextField()
                    }
                    if (trailingIcon != null) {
                        trailingIcon()
                    }
                }
            }

        )
    }
}
