/*
 * Gives each reminder receiver an abstract BroadcastReceiver parent with an empty onReceive, so a
 * subclass's super.onReceive call compiles and returns at once, with no injection step.
 */
package com.velrovan.thaiholybible.readingplan_reminder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

// Stand in for the base classes that Hilt generates for the reading-plan reminder receivers, in
// the fast compile only (-Dkapt.phase=none), where kapt does not run. The full build compiles Hilt's own.
abstract class Hilt_ReminderAlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}

abstract class Hilt_OnCompletedBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}

abstract class Hilt_RebootBroadcastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {}
}
