/*
 * Declares the method an injection component uses to supply ReminderAlarmReceiver's dependencies.
 */
package com.velrovan.thaiholybible.readingplan_reminder;

public interface ReminderAlarmReceiver_GeneratedInjector {
  void injectReminderAlarmReceiver(ReminderAlarmReceiver receiver);
}
