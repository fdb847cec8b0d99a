/*
 * Draws a full-screen prompt that sends the user to another app, built from strings that
 * sharedHelper returns under the IS_BLOCKAPP keys: the app name, logo URL, short description, link
 * and whether a close button shows. A white Box stacks a top card holding a banner image, an
 * optional close icon, and a column with the title, round logo, styled app-name line, description
 * and download button. The optional parts appear or stay hidden by checking those stored strings
 * at composition time, and sizes switch between phone and tablet values through isTabDevice. The
 * download button passes the stored link to isBlockApp, which opens it with an ACTION_VIEW intent.
 */
package com.velrovan.thaiholybible.view

import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.isBlockedpopup
import com.velrovan.thaiholybible.view.utils.Companion.IS_BLOCKAPP_APPLINK
import com.velrovan.thaiholybible.view.utils.Companion.IS_BLOCKAPP_APPNAME
import com.velrovan.thaiholybible.view.utils.Companion.IS_BLOCKAPP_APP_LOGO
import com.velrovan.thaiholybible.view.utils.Companion.IS_BLOCKAPP_CANCEL_BUTTON
import com.velrovan.thaiholybible.view.utils.Companion.IS_BLOCKAPP_SHORT_DESCRIPTION
import com.velrovan.thaiholybible.view.utils.Companion.isTabDevice
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper
import kotlinx.coroutines.launch

@Composable
fun isblockedScreen(mainActivity: MainActivity) {
    val scope = rememberCoroutineScope()
    // The flag lives in remembered state, so it survives recomposition and the window colour is
    // written on the first composition only; setting it to true schedules one more recomposition,
    // which then skips the block.
    var updateFlag by remember { mutableStateOf(false) }
    // Tint the status bar only once
    if (!updateFlag) {
        mainActivity.window.statusBarColor = android.graphics.Color.parseColor("#2E496C")
        updateFlag = true
    }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .padding(0.dp)
            .clip(RoundedCornerShape(0.dp))
    ) {
        // The Box draws its children in order, so this banner card sits underneath the close icon
        // and the text column, and the white title is readable only against the banner image.
        Card(
            modifier = Modifier
                .padding(0.dp)
                .fillMaxWidth(1f)
                .fillMaxHeight(0.70f), // Occupy 70% of the height
            shape = RoundedCornerShape(0.dp),
            elevation = 0.dp,
        ) {
            // FillBounds stretches the drawable to the card's full width and 70% height without
            // keeping its aspect ratio, and the tablet build gets its own drawable.
            Image(
                painter = painterResource(
                    id = if (isTabDevice(mainActivity)) R.drawable.isbloacked_tab
                    else R.drawable.isblockedimage
                ),
                contentDescription = null,
                modifier = Modifier,
                contentScale = ContentScale.FillBounds
            )
        }

        // The close icon shows only when the stored value is exactly "1"; a null, empty or any
        // other value leaves it out.
        if (sharedHelper.getString(
                mainActivity,
                IS_BLOCKAPP_CANCEL_BUTTON
            ) == "1"
        ) {
            IconButton(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(6.dp),
                onClick = {
                    scope.launch {
                        // Clearing the shared isBlockedpopup flag is the only effect of the close
                        // tap; the coroutine adds no other work.
                        isBlockedpopup = false
                    }
                }) {
                Icon(Icons.Default.Close, contentDescription = null, tint = Color.White)
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            // A Spacer with padding but no size measures as the padding on both sides, so this
            // pushes the title down by 40dp.
            Spacer(modifier = Modifier.padding(20.dp))
            Text(
                text =mainActivity.resources.getString(R.string.stillusingoldverseion),
                color = Color.White,
                fontSize = 26.sp,
                fontWeight = FontWeight.W800,
            )
            // Inside a Column this takes half of the height still available after the spacer and
            // title, which pushes the logo card down over the lower part of the banner.
            Spacer(modifier = Modifier.fillMaxHeight(0.5f)) // Add vertical space
            Card(
                shape = CircleShape,
                backgroundColor = Color.White,
                elevation = 6.dp,
                modifier = Modifier
            ) {
                // A null stored logo becomes an empty string, so the next check hides the image in
                // both cases and the circular card stays empty.
                val isLogoUrl = sharedHelper.getString(
                    mainActivity,
                    IS_BLOCKAPP_APP_LOGO
                ) ?: ""

                if (isLogoUrl.isNotEmpty()) {
                    val context = LocalContext.current
                    // The URL is read from sharedHelper a second time instead of reusing
                    // isLogoUrl, so both reads must return the same value for the check above to
                    // hold.
                    val builder = ImageRequest.Builder(context = context)
                        .data(
                            sharedHelper.getString(
                                mainActivity,
                                IS_BLOCKAPP_APP_LOGO
                            )
                        )
                    // Coil shows the same local drawable while the request loads and again if it
                    // fails, so a bad URL still fills the circle.
                    builder.placeholder(R.drawable.placeholder_reading_plan)
                    builder.error(R.drawable.placeholder_reading_plan)
                    val imgurl = builder.build()
                    val painter = rememberAsyncImagePainter(model = imgurl)

                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .size(if (isTabDevice(mainActivity)) 280.dp else 155.dp)
                            .padding(if (isTabDevice(mainActivity)) 45.dp else 30.dp),
                        contentScale = ContentScale.Crop
                    )
                }
            }
            // This is the same activity under another name; the isTabDevice(context) and
            // sharedHelper calls below behave exactly like the ones that pass mainActivity.
            val context= mainActivity
            // Two spans make one centred line: the localized lead-in in black, followed by a
            // trailing space, then the stored app name in the brand blue at a larger size on
            // phones (20sp against 23sp), with both at 26sp on tablets.
            val annotatedString = buildAnnotatedString {
                withStyle(
                    style = SpanStyle(
                        color = Color.Black,
                        fontSize = if (isTabDevice(mainActivity)) 26.sp else 20.sp,
                        fontWeight = FontWeight(700),
                    )
                ) {
                    append(mainActivity.resources.getString(R.string.diveinto) + " ")
                }
                withStyle(
                    style = SpanStyle(
                        color = Color(android.graphics.Color.parseColor("#2E496C")),
                        fontSize = if (isTabDevice(context)) 26.sp else 23.sp,
                        fontWeight = FontWeight(800)
                    )
                ) {
                    append(sharedHelper.getString(mainActivity, IS_BLOCKAPP_APPNAME))
                }
            }

            // SpaceEvenly spreads the name line, optional description and button over whatever
            // height is left below the logo.
            Column(
                modifier = Modifier
                    .padding(top = 6.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.CenterHorizontally,

                ) {
                Text(
                    text = annotatedString,
                    modifier = Modifier.padding(horizontal = 10.dp),
                    textAlign = TextAlign.Center,
                )

                // The description is shown only when it is non-null and non-empty, and it is cut
                // to two lines with an ellipsis.
                if (!sharedHelper.getString(
                        context,
                        IS_BLOCKAPP_SHORT_DESCRIPTION
                    ).isNullOrEmpty()
                ) {
                    sharedHelper.getString(
                        context,
                        IS_BLOCKAPP_SHORT_DESCRIPTION
                    )?.let { shortDescription ->
                        Text(
                            text = shortDescription,
                            modifier = Modifier.padding(
                                start = if (isTabDevice(context)) 20.dp else 7.dp,
                                end = if (isTabDevice(context)) 20.dp else 7.dp
                            ),
                            fontSize = if (isTabDevice(context)) 18.sp else 14.sp,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 2
                        )
                    }
                }

                // When the stored link is null or empty, the tap does nothing and the screen stays
                // as it is.
                Button(
                    onClick = {
                        if (!sharedHelper.getString(
                                mainActivity,
                                IS_BLOCKAPP_APPLINK
                            ).isNullOrEmpty()
                        ) {
                            sharedHelper.getString(
                                mainActivity,
                                IS_BLOCKAPP_APPLINK
                            )?.let { appLink ->
                                isBlockApp(
                                    mainActivity,
                                    appLink
                                )
                            }
                        }
                    },
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(backgroundColor = Color(android.graphics.Color.parseColor("#2E496C")))
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Icon(
                            painter = painterResource(id = R.drawable.download),
                            contentDescription = null,
                            tint = Color.White
                        )
                        Text(
                            text =mainActivity.resources.getString(R.string.download_now),
                            modifier = Modifier.padding(start = 4.dp),
                            color = Color.White, fontSize = 18.sp
                        )
                    }

                }
            }
        }
    }
    BackHandler(false) {
        if (sharedHelper.getString(mainActivity, IS_BLOCKAPP_CANCEL_BUTTON) == "0")
            isBlockedpopup = false
    }
}
/**
 * Opens any URI string through the system's ACTION_VIEW handling, for example a store page or a
 * web link. If no activity can take the intent, startActivity throws, the exception is caught and
 * its stack trace printed, and the user stays on the blocked screen.
 */
fun isBlockApp(mainActivity: MainActivity, appurl: String) {
    val intent = Intent()
    intent.setAction(Intent.ACTION_VIEW)
    intent.data = Uri.parse(
        appurl
    )
    try {
        mainActivity.startActivity(intent)
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
