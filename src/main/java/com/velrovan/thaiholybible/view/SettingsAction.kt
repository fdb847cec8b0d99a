/*
 * Wraps an openSettingMenu callback as a no-argument action whose invoke body is empty.
 */
package com.velrovan.thaiholybible.view

class SettingsAction(
  private val openSettingMenu: () -> Unit
) : () -> Unit {

  override fun invoke() {
  }
}
