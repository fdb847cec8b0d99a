/*
 * Dismisses the logout dialog, then runs LogouScreenChanges only when a stored user id is present
 * and the stored account-login value is "1" or "6".
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.home.LogouScreenChanges

import kotlin.jvm.internal.Ref

internal class LogOutAction(
    private val openLogOutDialog: Ref.ObjectRef<MutableState<Boolean>>,
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        logOut()
    }

    private fun logOut() {
        openLogOutDialog.element.value = false
        // The stored user id must be non-null here; an empty id closes the dialog and does nothing
        // more.
        if (utils.Companion.sharedHelper.getString(mainActivity, utils.Companion.USER_ID)!!
                .isNotEmpty()
        ) {
            // Any other login value, including null, falls through the when and has no effect.
            when (
                utils.Companion.sharedHelper.getString(mainActivity, utils.Companion.KEY_ACCOUNT_LOGIN)
            ) {
                "1", "6" -> LogouScreenChanges(mainActivity)
            }
        }
    }
}
