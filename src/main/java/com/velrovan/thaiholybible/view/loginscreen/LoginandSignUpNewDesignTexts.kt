/*
 * Draws the auth design's fixed texts as function objects. Each class implements a composable
 * function type, so an instance can be passed where a slot lambda of that type is expected. Its
 * invoke draws one string resource. The scope arguments are taken only to match the slot's type.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.velrovan.thaiholybible.R

/*
 * The bodies of the auth design's fixed slots held in loginandSignUpNewDesign.kt (signUpColumnContent,
 * signUpHeaderContent, signUpRowContent, signUpSecondRowContent, signUpThirdRowContent): its texts.
 */

internal class LoginContextText : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        Text(stringResource(R.string.logincontextText))
    }
}

/**
 * Has no receiver scope, so it fits a plain composable slot, and it draws the title in bold.
 */
internal class LoginOrRegisterTitle : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Text(stringResource(R.string.login_or_register), fontWeight = FontWeight.Bold)
    }
}

/**
 * The three row labels differ only in the string they draw.
 */
internal class LoginInLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(stringResource(R.string.login_in))
    }
}

internal class SignUpLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(stringResource(R.string.signup))
    }
}

internal class LoginAsGuestLabel : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        Text(stringResource(R.string.login_as_guest))
    }
}
