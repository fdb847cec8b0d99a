/*
 * Schedules alarms through setAlarm and checks what Robolectric's shadow AlarmManager holds. It
 * then fires an alarm to see what AlarmClockReceiver does: the media player's state and source,
 * the vibrator, and the activity it starts. Alarms are first saved with alarmclock_viewModel so
 * they carry a database id, and the database is dropped after each test. The @Before setup gives
 * every media source a duration, allows exact alarms and adds an external directory.
 */
package com.velrovan.thaiholybible.view.AlarmScreens

import android.app.AlarmManager
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmclockentity
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.AlarmClockReceiver
import com.velrovan.thaiholybible.view.AlarmScreens.alarm_receivers.mediaPlayer_alarm
import com.velrovan.thaiholybible.view.dropBibleDatabase
import com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel.alarmclock_viewModel
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.util.Calendar

/**
 * An alarm of the alarm clock: scheduled with AlarmManager, rung by its receiver (tone, vibration,
 * the app opened on alarmTriggerScreen), a repeating one on its next day.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AlarmClockTest {
    /**
     * JUnit builds a new test instance for each test, so each test gets its own activity, view
     * model and shadow.
     */
    private val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
    private val alarms = ViewModelProvider(activity)[alarmclock_viewModel::class.java]
    /**
     * The shadow gives access to scheduled alarms through peekNextScheduledAlarm and lets
     * fireAlarm deliver them.
     */
    private val alarmManager = shadowOf(activity.getSystemService(AlarmManager::class.java))

    @Before
    fun tones() {
        // Every media source reports a 30,000 ms duration and no preparation delay, so the
        // receiver's player can prepare and start.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(30_000, 0) }
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        ShadowEnvironment.addExternalDir("external")
    }

    @After
    fun closeDatabase() = dropBibleDatabase()

    // saves an alarm as the edit screen does and gives it back with its id
    private fun save(alarm: alarmclockentity): alarmclockentity {
        alarms.addNewAlarm(alarm)
        // The database assigns the id, so the saved row is found again by its timestamp; if two
        // rows shared one, the first would be taken.
        return alarms.showAllAlarmdatas().first { it.timestamp == alarm.timestamp }
    }

    /**
     * Only the time, the active and repeat flags, and the Monday and Wednesday flags vary; the
     * label and the tone name tone7 are the same for every alarm.
     */
    private fun alarm(time: Calendar, active: Boolean = true, repeat: Boolean = false, mon: Boolean = false, wed: Boolean = false) =
        alarmclockentity(0, time.timeInMillis, time.get(Calendar.HOUR_OF_DAY), time.get(Calendar.MINUTE), active,
            "Morning prayer", true, 5, repeat, mon, false, wed, false, false, false, false, 0, 0, "tone7", true)

    /**
     * Seconds and milliseconds are zeroed, so the trigger time compares exactly with timeInMillis.
     */
    private fun at(daysAhead: Int, hour: Int, minute: Int) = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_MONTH, daysAhead)
        set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }

    @Test
    fun aDueAlarmRingsItsToneVibratesAndOpensTheTriggerScreen() {
        val time = at(1, 6, 30)
        val alarm = save(alarm(time))
        // The receiver plays the tone from obbDir/AlarmTone/<tone>.mp3, so a file is written
        // there; the shadow player does not read its contents.
        val tone = File(activity.obbDir, "AlarmTone/tone7.mp3").apply { parentFile!!.mkdirs(); writeText("mp3") }

        activity.setAlarm(alarm.hour, alarm.minite, activity, alarm, false, 0, time)

        val scheduled = alarmManager.peekNextScheduledAlarm()!!
        assertEquals(time.timeInMillis, scheduled.triggerAtTime)
        // savedIntent is the Intent inside the PendingIntent, which shows the receiver class and
        // the alarm id it will carry.
        val ring = shadowOf(scheduled.operation).savedIntent
        assertEquals(AlarmClockReceiver::class.java.name, ring.component!!.className)
        assertEquals(alarm.id, ring.getIntExtra(AlarmClockReceiver.ALARM_ID, 0))

        // fireAlarm sends that broadcast, and idling the main looper lets the receiver finish
        // before the checks.
        alarmManager.fireAlarm(scheduled)
        shadowOf(Looper.getMainLooper()).idle()

        val player = shadowOf(mediaPlayer_alarm)
        assertEquals(ShadowMediaPlayer.State.STARTED, player.state)
        assertEquals(DataSource.toDataSource(activity, Uri.fromFile(tone)), player.dataSource)
        assertTrue(mediaPlayer_alarm.isLooping)
        val vibrator = shadowOf(activity.getSystemService(Vibrator::class.java))
        assertTrue(vibrator.isVibrating)
        // The pattern 0, 1000, 1000 means no delay, then one second on and one second off.
        assertArrayEquals(longArrayOf(0, 1000, 1000), vibrator.pattern)
        val opened = shadowOf(activity.application).nextStartedActivity
        // The started activity is MainActivity, carrying the whole alarm as the serializable extra
        // alarmIsTrigger.
        assertEquals((opened.getSerializableExtra("alarmIsTrigger") as alarmclockentity).id, alarm.id)
        assertEquals("com.velrovan.thaiholybible.MainActivity", opened.component!!.className)
    }

    @Test
    fun aRepeatingAlarmDueOnFridayRingsNextOnItsNextDay() {
        // the Friday of next week; the alarm repeats on Monday and Wednesday
        val friday = at(7, 7, 0).apply { set(Calendar.DAY_OF_WEEK, Calendar.FRIDAY) }
        // The alarm repeats on Monday and Wednesday only, and Saturday is passed in where the time
        // went before.
        val alarm = save(alarm(friday, repeat = true, mon = true, wed = true))
        val saturday = (friday.clone() as Calendar).apply { add(Calendar.DAY_OF_MONTH, 1) }

        activity.setAlarm(alarm.hour, alarm.minite, activity, alarm, true, 0, saturday)

        val next = Calendar.getInstance().apply { timeInMillis = alarmManager.peekNextScheduledAlarm()!!.triggerAtTime }
        assertEquals(Calendar.MONDAY, next.get(Calendar.DAY_OF_WEEK))
        // From Friday 07:00, the next Monday 07:00 is 3 × 86,400,000 ms away, so the integer
        // division gives 3.
        assertEquals(3, ((next.timeInMillis - friday.timeInMillis) / 86_400_000).toInt())
        assertEquals(7, next.get(Calendar.HOUR_OF_DAY))
    }

    @Test
    fun anAlarmSwitchedOffBeforeItIsDueDoesNotRing() {
        val time = at(1, 8, 15)
        // The alarm is saved inactive, yet it is still scheduled and fired below, so only the
        // receiver keeps it from ringing.
        val alarm = save(alarm(time, active = false))

        // The player is held before firing, so assertSame shows that mediaPlayer_alarm was not
        // replaced by a new one.
        val player = mediaPlayer_alarm
        activity.setAlarm(alarm.hour, alarm.minite, activity, alarm, false, 0, time)
        alarmManager.fireAlarm(alarmManager.peekNextScheduledAlarm()!!)
        shadowOf(Looper.getMainLooper()).idle()

        assertSame(player, mediaPlayer_alarm)
        // No activity was started either.
        assertNull(shadowOf(activity.application).nextStartedActivity)
    }
}
