/*
 * Draws the notification settings popup body as a Compose column: an icon from the
 * notification_disable drawable, a labelled notification switch and, only while that switch's
 * state is true, a labelled sound switch and a tappable box showing a formatted time, then a Close
 * label. All inputs come in through the constructor. The two Boolean states and timestamp are read
 * during composition, so writes to them recompose the popup, while the colors are read from Ref
 * holders. Switch changes, the time-box tap and the Close tap all go to handler objects, and this
 * class never writes state itself.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

// iconColor and textColor hold packed Color values
 class EnableDisbaleNotificationPopupContent(private val iconColor: Ref.LongRef, private val activity: MainActivity,
                           private val notificationOff: MutableState<Boolean>,private val textColor: Ref.LongRef,
                           private val notificationSoundOff: MutableState<Boolean>,
                           private val closeSettingMenu: () -> Unit,private val houre: Ref.ObjectRef<MutableState<Int>>,
                           private val minites: Ref.ObjectRef<MutableState<Int>>,private val timestamp: MutableState<Long>,
                           private val notificationPermissionOpen: MutableState<Boolean>,private val format: SimpleDateFormat
) {
    /**
     * Operator invoke lets an instance be called like a composable function, as content() inside
     * another composable, and it rebuilds the whole tree from the current values on each
     * recomposition.
     */
    @Composable
    operator fun invoke(){
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(4.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Color(ULong) reads the Long as packed color bits. A Ref is not Compose state, so a
            // new element value shows only when something else triggers recomposition.
            Icon(
                painter = painterResource(id = R.drawable.notification_disable),
                contentDescription = null,
                modifier = Modifier.size(80.dp),
                tint = Color(iconColor.element.toULong())
            )

            // On tablets, a Spacer with only padding(10.dp) takes 20dp, 10dp on each side, as
            // extra gap.
            if (utils.isTabDevice(activity)) {
                Spacer(modifier = Modifier.padding(10.dp))
            }


            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(10.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // The label is the notification string, a space, then notification_on when the
                // flag is true or notification_off otherwise, plus a trailing space. weight(1f)
                // takes the row's leftover width and pushes the switch to the right end.
                Text(
                    text = (activity.resources.getString(R.string.notification) +" "+
                            (if (notificationOff.value) {
                        activity.resources.getString(R.string.notification_on)
                    }
                    else {
                        activity.resources.getString(R.string.notification_off)})+" "),
                    modifier = Modifier
                        .weight(1f),
                    color = Color(textColor.element.toULong()),
                    fontSize = if (utils.isTabDevice(activity)) 19.nonScaledSp else 17.nonScaledSp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular))
                )

                // The switch keeps no state of its own. It shows notificationOff.value and appears
                // to flip only if the onCheckedChange handler writes the new value back. Only the
                // checked thumb and track colors are overridden; unchecked ones stay at the
                // defaults.
                Switch(
                    checked = notificationOff.value,
                    onCheckedChange = NotificationToggle(
                            notificationOff, activity
                        ),
                    modifier = Modifier.size(40.dp),
                    colors = SwitchDefaults.colors(
                        checkedThumbColor = Color(iconColor.element.toULong()),
                        checkedTrackColor = Color(iconColor.element.toULong()),
                    )
                )
            }

            if (utils.isTabDevice(activity)) {
                Spacer(modifier = Modifier.padding(10.dp))
            }

           // This whole block appears only while notificationOff.value is true. The else branch
           // reserves space in its place.
           if (notificationOff.value){
               Row(
                   modifier = Modifier
                       .fillMaxWidth()
                       .padding(10.dp),
                   horizontalArrangement = Arrangement.Start,
                   verticalAlignment = Alignment.CenterVertically

               ) {

                   // Follows the same label pattern as the row above, driven by
                   // notificationSoundOff, and true shows notification_on.
                   Text(
                       text = (activity.resources.getString(R.string.notification_sound)+" "+
                               if (notificationSoundOff.value) {
                           activity.resources.getString(R.string.notification_on)
                       } else {
                           activity.resources.getString(R.string.notification_off)
                       }),
                       modifier = Modifier
                           .weight(1f),
                       color = Color(textColor.element.toULong()),
                       fontSize = if (utils.isTabDevice(activity)) 19.nonScaledSp else 17.nonScaledSp,
                       fontWeight = FontWeight.Bold,
                       fontFamily = FontFamily(Font(R.font.regular))
                   )

                   Switch(
                       checked = notificationSoundOff.value,
                       onCheckedChange = NotificationSoundToggle(
                               notificationSoundOff, activity
                           ),
                       modifier = Modifier.size(40.dp),
                       colors = SwitchDefaults.colors(
                           checkedThumbColor = Color(iconColor.element.toULong()),
                           checkedTrackColor = Color(iconColor.element.toULong()),
                       )
                   )
               }

               if (utils.isTabDevice(activity)) {
                   Spacer(modifier = Modifier.padding(17.dp))
               }

               // The tappable area is 85 by 50dp inside 6dp of padding. The tap handler gets the
               // hour and minute holders, timestamp and notificationPermissionOpen along with
               // closeSettingMenu.
               Box(
                   modifier = Modifier
                       .padding(6.dp)
                       .width(85.dp)
                       .height(50.dp)
                       .clickable(
                           onClick = NotificationPermissionAction(activity,closeSettingMenu,houre,
                               minites,timestamp,notificationPermissionOpen),
                       )
               ) {
                   // Drawn first, the card fills the box with the icon color at 40% opacity, and
                   // the later Text draws over it in the center.
                   Card(
                       modifier = Modifier
                           .fillMaxSize()
                           .alpha(0.4f),
                       backgroundColor = Color(iconColor.element.toULong()),

                   ) { }
                   // Date treats timestamp.value as epoch milliseconds, and the caller's
                   // SimpleDateFormat decides how it is written. Because the state is read here, a
                   // new timestamp redraws the label.
                   Text(
                       text = format.format(Date(timestamp.value)),
                       modifier = Modifier.align(Alignment.Center),
                       color = Color(textColor.element.toULong()),
                       fontWeight = FontWeight.ExtraBold,
                       fontFamily = FontFamily(Font(R.font.regular))
                   )
               }
           }
            else {
               // Takes vertical space in place of the hidden section. On a phone that section is
               // about 122dp: a 60dp row (40dp switch plus 10dp padding on each side) and a 62dp
               // box (50dp plus 6dp on each side).
               Spacer(modifier = Modifier.height(if (utils.isTabDevice(activity)) 135.dp else 125.dp))
           }

           // Unlike the other handlers, CloseAlarmPopupAction is passed as is rather than built
           // per composition. With no size modifier, only the text's own bounds respond to taps.
           Text(
                text = (activity.resources.getString(R.string.label_Close)),
                modifier = Modifier.clickable(
                    onClick = CloseAlarmPopupAction
                ),
                color = Color(textColor.element.toULong()),
                fontWeight = FontWeight.ExtraBold,
                fontFamily = FontFamily(Font(R.font.regular))
            )

        }
    }
}
