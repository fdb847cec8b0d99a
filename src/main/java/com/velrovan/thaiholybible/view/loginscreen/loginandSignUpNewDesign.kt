/*
 * Holds reusable pieces for the sign-up and login screen: wrapped label and title lambdas, three
 * optional-content slots that fall back to fixed-height spacers, a white close icon and a
 * stretched background image. The wrapped lambdas are built once when the file's values are first
 * loaded. Their cast types take a Composer and an Int, so callers invoke them by passing those
 * arguments rather than calling them as ordinary composables.
 */
package com.velrovan.thaiholybible.view.loginscreen

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/**
 * Wraps a LoginContextText instance with a ColumnScope receiver. The unchecked cast is suppressed
 * because composableLambdaInstance returns a ComposableLambda, which is then used as a plain
 * three-argument function of scope, Composer and Int.
 */
@Suppress("UNCHECKED_CAST")
internal val signUpColumnContent: Function3<ColumnScope, Composer, Int, Unit> =
    composableLambdaInstance(
        -530045927,
        false,
        LoginContextText()
    ) as Function3<ColumnScope, Composer, Int, Unit>

/**
 * Same wrapping for LoginOrRegisterTitle, but with no receiver scope, so it takes only the
 * Composer and the Int.
 */
@Suppress("UNCHECKED_CAST")
internal val signUpHeaderContent: Function2<Composer, Int, Unit> =
    composableLambdaInstance(
        2093427941,
        false,
        LoginOrRegisterTitle()
    ) as Function2<Composer, Int, Unit>

/**
 * RowScope variant wrapping LoginInLabel, usable only inside a Row.
 */
@Suppress("UNCHECKED_CAST")
internal val signUpRowContent: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(
        1852514347,
        false,
        LoginInLabel()
    ) as Function3<RowScope, Composer, Int, Unit>

// Shows the given content, or a 55dp spacer when there is none.
internal val signUpTopSpacer: @Composable ((@Composable () -> Unit)?) -> Unit =
    { content ->
        if (content != null) {
            // Non-null content replaces the spacer entirely, so the content sets its own height.
            content()
        } else {
            Spacer(
                Modifier.height(55.dp)
            )
        }
    }

// Shows the given content, or a 20dp spacer when there is none.
internal val signUpMiddleSpacer: @Composable ((@Composable () -> Unit)?) -> Unit =
    { content ->
        if (content != null) {
            content()
        } else {
            Spacer(
                Modifier.height(20.dp)
            )
        }
    }

// Shows the given content, or a 45dp spacer when there is none.
internal val signUpBottomSpacer: @Composable ((@Composable () -> Unit)?) -> Unit =
    { content ->
        if (content != null) {
            content()
        } else {
            Spacer(
                Modifier.height(45.dp)
            )
        }
    }

/**
 * A null contentDescription marks the icon as decorative to accessibility services.
 */
internal val signUpCloseIcon: @Composable () -> Unit =
    {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = null,
            tint = Color.White,
        )
    }

/**
 * Takes a drawable resource id. FillBounds stretches the image to its bounds without keeping the
 * aspect ratio.
 */
internal val signUpBackgroundImage: @Composable (Int) -> Unit =
    { i ->
        Image(
            painter = painterResource(i),
            contentDescription = null,
            modifier = Modifier,
            contentScale = ContentScale.FillBounds,
        )
    }

/**
 * SignUpLabel and LoginAsGuestLabel below follow the same RowScope pattern as signUpRowContent.
 */
@Suppress("UNCHECKED_CAST")
internal val signUpSecondRowContent: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(
        -473343275,
        false,
        SignUpLabel()
    ) as Function3<RowScope, Composer, Int, Unit>

@Suppress("UNCHECKED_CAST")
internal val signUpThirdRowContent: Function3<RowScope, Composer, Int, Unit> =
    composableLambdaInstance(
        1277638860,
        false,
        LoginAsGuestLabel()
    ) as Function3<RowScope, Composer, Int, Unit>
