/*
 * Declares the method an injection component uses to supply RebootBroadcastReceiver's
 * dependencies.
 */
package com.velrovan.thaiholybible.readingplan_reminder;

public interface RebootBroadcastReceiver_GeneratedInjector {
  void injectRebootBroadcastReceiver(RebootBroadcastReceiver receiver);
}
