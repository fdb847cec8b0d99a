/*
 * Builds the body of an account dialog in Jetpack Compose: a close icon, a title, the sign-in
 * state, the user's name and email, and a login/logout button. A user counts as signed in when the
 * stored USER_ID is non-empty, and that value is read again at each of three checks. When signed
 * in, an extra area stacks two buttons whose offsets come from one shared Animatable, plus a red
 * button shown only while that value is 0f.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils

/**
 * All actions are supplied by the caller, so this function only lays out content and owns the
 * slide animation state; statuebarColor is an ARGB Int used as the main button's background.
 */
@Composable
fun LoginDialogContent(
    darkmode: Boolean,
    account:String,
    mainActivity: MainActivity,
    userName:String?,
    statuebarColor: Int,
    logoutAndLoginButtonOnClick:()->Unit,
    closeLoginAlertOnClick:()->Unit,
    logout:String,
    deleteAccount:()->Unit
){

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // The full-width box aligned TopEnd pins the close icon to the top-right corner.
        Box(
            modifier = Modifier
                .padding(top = 10.dp, end = 10.dp)
                .fillMaxWidth(),
            contentAlignment = Alignment.TopEnd
        ) {

            Image(
                painter = painterResource(R.drawable.cancel),
                contentDescription = "Subscription Icon",
                modifier = Modifier
                    .size(utils.size25.dp)
                    .clickable(
                        onClick = closeLoginAlertOnClick

                    )
            )

        }



        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = account,
            color = Color.Black,
            fontSize = getNonScaledSp(23),
            fontWeight = FontWeight.Bold,
            fontFamily = FontFamily(Font(R.font.regular))
        )


        // The !! makes a null stored value throw here, and an empty string adds the not-signed-in
        // notice.
        val userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
        if (userId!!.isEmpty()){
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = mainActivity.resources.getString(R.string.you_have_not_signed_in),
                color = Color.Black,
                fontSize = getNonScaledSp(18),
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }
        // This line shows in both states, and a null userName is rendered as the text "null"
        // because toString is called on the nullable value.
        Text(
            modifier = Modifier.padding(top = 10.dp),
            text = userName.toString(),
            color = Color.Black,
            fontSize = getNonScaledSp(20),
            fontWeight = FontWeight.Bold,

            fontFamily = FontFamily(Font(R.font.regular))
        )
        // This is the same USER_ID check inverted, so the stored email appears only for a
        // signed-in user.
        val userId1 = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
        if (userId1!!.isNotEmpty()) {
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = utils.sharedHelper.getString(mainActivity, utils.USER_PROFILE_EMAIL).toString(),
                color = Color.Black,
                fontSize = getNonScaledSp(18),
                fontFamily = FontFamily(Font(R.font.regular))
            )
        }




        // One button serves both login and logout, and the caller's handler decides what a press
        // does.
        Button(
            modifier = Modifier.padding(10.dp),
            onClick = logoutAndLoginButtonOnClick,
            content = { with(LoginDialogsLogoutText(logout, darkmode)) { Content() } },
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(backgroundColor = Color(statuebarColor)),
            )
        val userId2 = utils.sharedHelper.getString(mainActivity, utils.USER_ID)
        if (userId2!!.isNotEmpty()) {

            // The scope and the Animatable are remembered inside the signed-in branch, so they
            // live only while it is composed, and signing in again starts from 0f.
            val scope = rememberCoroutineScope()
            val animatedValueX = remember { Animatable(0f) }
            Box(
                contentAlignment = Alignment.TopStart,
            ) {

                // This button and the delete button both read animatedValueX, through
                // LoginDialogsOffsetPositive and LoginDialogsOffsetNegative, and the offset lambda
                // reads it at layout time rather than during composition.
                Button(
                    modifier = Modifier
                        .offset { with(LoginDialogsOffsetPositive(animatedValueX)) { offset() } }
                        .align(Alignment.Center)
                        .padding(10.dp),
                    onClick = LoginDialogsSlideBackAction(scope,animatedValueX),
                    content = { loginButtonText() },
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Blue),
                )
                Button(
                    modifier = Modifier
                        .offset { with(LoginDialogsOffsetNegative(animatedValueX)) { offset() } }
                        .align(Alignment.Center)
                        .padding(10.dp),
                    onClick = deleteAccount,
                    content = { deleteButtonText() },
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color.Blue),
                )
                // Reading animatedValueX.value during composition adds or removes the red button
                // as the value changes, and it appears only at exactly 0f.
                if (animatedValueX.value == 0f) {
                    // This handler gets the same scope and Animatable as the slide-back handler on
                    // the first button.
                    Button(
                        modifier = Modifier
                            .align(Alignment.Center)
                            .padding(10.dp),
                        onClick = LoginDialogsSlideOutAction(scope,animatedValueX),
                        content = { redCircleInsideText() },
                        shape = RoundedCornerShape(6.dp),
                        colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red),
                    )
                }
            }


        }
    }

}
