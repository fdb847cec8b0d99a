/*
 * Shows a reading-settings panel with a text-size slider and stepper buttons for font spacing and
 * line height. All of these are driven by MutableState values the caller owns. Every composition
 * writes the three current values to sharedHelper under the keys "textsize", "font_space" and
 * "letterspace", so any state change that recomposes this function also persists it. The slider
 * only updates sliderPosition, while each stepper button changes its state by whole units, stores
 * it, then reads it back. darkmode picks the card and text colors, and fonterFamily styles the two
 * labels.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Slider
import androidx.compose.material.SliderDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.ui.theme.check_back
import com.velrovan.thaiholybible.view.home.noRippleClickable
import com.velrovan.thaiholybible.view.utils.Companion.ToastMessage
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import com.velrovan.thaiholybible.view.utils.Companion.textcontent

/**
 * The states are read and written in place, so changes made here reach the caller, and reading
 * them in this body makes the function recompose when they change.
 */
@Composable
fun fontSizer(
    sliderPosition: MutableState<Float>,
    mainActivity: MainActivity, fonterFamily: MutableState<FontFamily>,
    fontSpacing: MutableState<Float>,
    lineheight: MutableState<Float>,
    darkmode: MutableState<Boolean>
){
    // This one interaction source is shared by all four stepper cards. With indication set to null
    // they draw no pressed effect.
    val interactionSources = MutableInteractionSource()
    // These writes run on each composition rather than in a click handler. Dragging the slider is
    // persisted because sliderPosition is read here, so its new value recomposes this function.
    // Line height is stored under the key "letterspace".
    sharedHelper.putString(mainActivity, "textsize",sliderPosition.value.toString())
    sharedHelper.putString(mainActivity, "font_space",fontSpacing.value.toString())
    sharedHelper.putString(mainActivity, "letterspace",lineheight.value.toString())

    // Gray in dark mode and white otherwise. The same flag switches label text between white and
    // black.
    val cards = if (darkmode.value) Color.Gray else Color.White

    // The column is fixed at 300 dp tall, with the slider card and the two stepper rows spread
    // evenly down it.
    Column(modifier=Modifier.height(300.dp).noRippleClickable {

    }, verticalArrangement = Arrangement.SpaceEvenly,
        horizontalAlignment = Alignment.CenterHorizontally){

        Card(modifier= Modifier
            .padding(start = 15.dp, end = 15.dp), shape = RoundedCornerShape(10.dp)
            , backgroundColor = cards, elevation =  20.dp  )
        {

            Box (){

                // The A− and A+ labels sit at the card's start and end edges, and the slider's 50
                // dp side padding keeps it between them.
                Text(mainActivity.resources.getString(R.string.a_minus),modifier= Modifier
                    .align(Alignment.CenterStart)
                    .padding(start = 20.dp), color = if(darkmode.value) Color.White else Color.Black,fontSize = getNonScaledSp(18), fontWeight = FontWeight.Bold)


                // The range is 10f..28f with no steps, so the value is continuous. Only the state
                // is set here; storing happens on the recomposition that follows.
                Slider(value = sliderPosition.value,onValueChange = { newValue ->

                    sliderPosition.value = newValue




                }, modifier= Modifier
                    .padding(start = 50.dp, end = 50.dp)
                    .align(Alignment.Center), valueRange = 10f..28f,
                    colors = SliderDefaults.colors(

                        thumbColor = Color.LightGray
                    ))



                Text(mainActivity.resources.getString(R.string.a_plus), modifier = Modifier.align(
                    Alignment.CenterEnd)
                    .padding(end = 20.dp),color = if(darkmode.value) Color.White else Color.Black, fontSize = getNonScaledSp(18), fontWeight = FontWeight.Bold)

            }



        }
        // Spacing row with a minus card, a label and a plus card. Each card's color shows whether
        // its step is still allowed.
        Row( horizontalArrangement = Arrangement.Start
            , verticalAlignment = Alignment.Top) {

            Card(modifier= Modifier
                .clickable(indication = null,
                    interactionSource = interactionSources) {
                    // Spacing is lowered one whole unit at a time and stops at 0. At 0 a toast is
                    // shown instead, and the card turns check_back.
                    if (fontSpacing.value == 0f) {
                        ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.reachminimumspace)
                        )
                    } else {

                        // toInt truncates first, so a fractional value such as 2.7 becomes 1.0,
                        // not 1.7. The value is then written and parsed back so the state matches
                        // the stored string; the !! relies on the put having just stored the key.
                        fontSpacing.value = (fontSpacing.value.toInt() - 1).toFloat()
                        sharedHelper.putString(mainActivity, "font_space",fontSpacing.value.toString())
                        fontSpacing.value = sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
                    }
                }
                .size(40.dp)
                , shape = RoundedCornerShape(50),backgroundColor = if (fontSpacing.value == 0f)
                    check_back else Color(android.graphics.Color.parseColor("#87c15d"))) {

                Icon(painter = painterResource(id = R.drawable.red_minus), contentDescription = null,modifier= Modifier
                    .size(40.dp)
                    .padding(10.dp), tint=Color.Unspecified)
            }

            Spacer(modifier = Modifier.padding(5.dp))


            // Both labels size their text from textcontent through getNonScaledSp and use the
            // caller's font family.
            Text(
                mainActivity.resources.getString(R.string.fontspacing),
                modifier=Modifier.padding(5.dp),
                color = if(darkmode.value) Color.White else Color.Black,
                fontSize = getNonScaledSp(textcontent),
                fontWeight = FontWeight.Bold,
                fontFamily = fonterFamily.value
            )


            Spacer(modifier = Modifier.padding(5.dp))

            Card(modifier= Modifier
                .clickable(indication = null,
                    interactionSource = interactionSources) {
                    // This mirrors the minus button with an upper bound of exactly 5. For example,
                    // 4 becomes 5, and after that taps only show the maximum toast.
                    if (fontSpacing.value == 5f) {
                        ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.reachmaximumspace)
                        )
                    } else {

                        fontSpacing.value = (fontSpacing.value.toInt() + 1).toFloat()
                        sharedHelper.putString(mainActivity, "font_space",fontSpacing.value.toString())
                        fontSpacing.value = sharedHelper.getString(mainActivity, "font_space")!!.toFloat()
                    }
                }
                .size(40.dp)
                , shape = RoundedCornerShape(50),
                backgroundColor = if(fontSpacing.value == 5f)
                    check_back else Color(android.graphics.Color.parseColor("#87c15d"))) {

                Icon(painter = painterResource(id = R.drawable.red_plus), contentDescription = null, modifier=Modifier
                    .size(40.dp)
                    .padding(10.dp), tint=Color.Unspecified)
            }


        }

        // The line-height row is laid out like the spacing row, but its bounds are tested with >=
        // and <= rather than equality.
        Row( horizontalArrangement = Arrangement.Start
            , verticalAlignment = Alignment.Top) {


            Card(modifier= Modifier
                .clickable(indication = null,
                    interactionSource = interactionSources) {
                    // Lowering is allowed while the height is at least 25, so the lowest value
                    // reached by stepping is 24. From 25 it goes to 24, and the next tap shows the
                    // minimum toast.
                    if (lineheight.value >= 25f){

                        lineheight.value = (lineheight.value.toInt() - 1).toFloat()
                        sharedHelper.putString(mainActivity, "letterspace",lineheight.value.toString())
                        lineheight.value = sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()

                    }else{

                        ToastMessage(mainActivity, mainActivity.resources.getString(R.string.reachminimumheight))
                    }
                }
                .size(40.dp)
                , shape = RoundedCornerShape(50),
                backgroundColor = if(lineheight.value >= 25.0f) Color(android.graphics.Color.parseColor("#87c15d")) else check_back) {
                Icon(painter = painterResource(id = R.drawable.red_minus), contentDescription = null, modifier=Modifier
                    .size(40.dp)
                    .padding(10.dp), tint=Color.Unspecified)
            }
            Spacer(modifier = Modifier.padding(5.dp))

            Text(mainActivity.resources.getString(R.string.lineheight), modifier= Modifier
                .padding(start = 10.dp, top = 5.dp, end = 10.dp), color =if(darkmode.value) Color.White else Color.Black, fontSize = getNonScaledSp(
                textcontent), fontWeight = FontWeight.Bold,fontFamily = fonterFamily.value)

            Spacer(modifier = Modifier.padding(5.dp))


            Card(modifier= Modifier
                .clickable(indication = null,
                    interactionSource = interactionSources) {

                    // Raising is allowed while the height is at most 30, so stepping can reach 31.
                    // For example, 30 becomes 31, and the next tap shows the maximum toast.
                    if (lineheight.value <= 30.0f){

                        // This uses the same truncate, store and reread sequence as the other
                        // buttons, under the "letterspace" key.
                        lineheight.value = (lineheight.value.toInt() + 1).toFloat()
                        sharedHelper.putString(mainActivity, "letterspace",lineheight.value.toString())
                        lineheight.value = sharedHelper.getString(mainActivity, "letterspace")!!.toFloat()


                    }else{

                        ToastMessage(mainActivity, mainActivity.resources.getString(R.string.reachmaximumheight))
                    }
                }
                .size(40.dp)
                , shape = RoundedCornerShape(50),
                backgroundColor = if(lineheight.value <= 30.0f) Color(android.graphics.Color.parseColor("#87c15d")) else
                    check_back) {
                Icon(painter = painterResource(id = R.drawable.red_plus), contentDescription = null,modifier=Modifier
                    .size(40.dp)
                    .padding(10.dp), tint = Color.Unspecified)
            }

        }

    }

}
