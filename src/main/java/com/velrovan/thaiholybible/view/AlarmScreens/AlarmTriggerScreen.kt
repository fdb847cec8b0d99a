/*
 * Shows the ringing alarm full screen from the alarm held in alarmDataEntityValue. On entry it
 * draws edge to edge and cancels the notification whose id is the alarm's id. The snooze and
 * dismiss buttons hand the alarm, alarm_AlarmUtils, a coroutine scope and the navigation
 * controller to action builders. Both buttons turn disabled while restrictcycle is true, and both
 * actions receive that state. Back runs the same dismiss-and-back action a handler would.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.app.NotificationManagerCompat
import androidx.core.view.WindowCompat
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.alarmDataEntityValue
import com.velrovan.thaiholybible.databases.bibleDatabase
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.alarm_AlarmUtils
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.jvm.internal.Ref

/**
 * The ringing alarm (alarmTriggerScreen, opened by AlarmClockReceiver): its time, title and emoji,
 * "Snooze" when the alarm snoozes, and "Dismiss".
 */
@Composable
fun alarmTriggerScreen(mainActivity: MainActivity, navController: NavHostController) {
    // The alarm is read from the shared value on each composition. When it is null, only the clock
    // and Dismiss show.
    val alarmData = alarmDataEntityValue
    val scope = rememberCoroutineScope()
    val restrictcycle = remember { mutableStateOf(false) }
    // It is remembered, so snooze and dismiss share one instance across recompositions.
    val alarmUtils = remember { alarm_AlarmUtils(mainActivity) }
    LaunchedEffect(Unit) {
        // With decor fitting turned off, the background image also draws under the system bars.
        WindowCompat.setDecorFitsSystemWindows(mainActivity.window, false)
        // the screen stands for the ringing alarm's notification
        alarmData?.let { NotificationManagerCompat.from(mainActivity).cancel(it.id) }
    }
    // AlarmDismissBackAction builds a handler, and the trailing () runs it at once on Back.
    BackHandler(onBack = { AlarmDismissBackAction(mainActivity, navController)() })
    Box(Modifier.fillMaxSize()) {
        Image(painterResource(R.drawable.alarmbackgroundimage), null, Modifier.fillMaxSize(), contentScale = ContentScale.FillBounds)
        Column(
            Modifier.fillMaxSize().padding(24.dp),
            horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Image(painterResource(R.drawable.alarmimage), null, Modifier.weight(1f))
            // This shows the current clock time, not the alarm's time, in 12-hour form such as
            // "07:05 AM". It changes only when the screen recomposes.
            Text(SimpleDateFormat("hh:mm a").format(Date()), color = Color.White, fontSize = 40.sp)
            if (alarmData != null) {
                Text(alarmData.alarmTitle, color = Color.White, fontSize = 20.sp)
                // empojiIndex indexes emojiUi directly, so it must be within 0..8.
                Image(painterResource(emojiUi[alarmData.empojiIndex]), null, Modifier.size(65.dp))
                if (alarmData.isSnoozeEnable) {
                    // The ObjectRef holders pass the same restrictcycle state and utils instance
                    // that the Dismiss button uses.
                    Button(
                        onClick = AlarmSnoozeAction(Ref.ObjectRef<androidx.compose.runtime.MutableState<Boolean>>().apply { element = restrictcycle },
                            alarmData, scope, Ref.ObjectRef<alarm_AlarmUtils>().apply { element = alarmUtils }, mainActivity, navController),
                        enabled = !restrictcycle.value
                    ) { Text("Snooze ${alarmData.snoozeTime} min") }
                }
            }
            // The DAO is fetched from the database instance on each composition and handed to the
            // dismiss action.
            Button(
                onClick = AlarmDismissAction(restrictcycle, alarmData, bibleDatabase.getInstance(mainActivity).alarmclockDao(),
                    mainActivity, alarmUtils, scope, navController),
                enabled = !restrictcycle.value,
                colors = ButtonDefaults.buttonColors(backgroundColor = Color.White)
            ) {
                Image(painterResource(R.drawable.stopalarm), null, Modifier.size(24.dp))
                Text(mainActivity.resources.getString(R.string.dismiss), Modifier.padding(start = 8.dp))
            }
        }
    }
}
