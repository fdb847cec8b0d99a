/*
 * Declares the method an injection component uses to supply OnCompletedBroadcastReceiver's
 * dependencies.
 */
package com.velrovan.thaiholybible.readingplan_reminder;

public interface OnCompletedBroadcastReceiver_GeneratedInjector {
  void injectOnCompletedBroadcastReceiver(OnCompletedBroadcastReceiver receiver);
}
