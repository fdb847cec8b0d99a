/*
 * Renders the detail screen for a church picked from the favourites library, reading the chosen
 * record from the top-level favSelectedItem, which must be set before this screen is shown. It
 * reads the dark-mode flag and theme colour from shared preferences, gets the favourites view
 * model from the activity and stores it in utils. When utils.APPTHEME is 8 it draws a coloured
 * header with the name, today's timing and a save/unsave toggle; otherwise it draws a back button
 * and hands off to DescrptionScreenFor_Fav. Both paths then show HomeScreenAPICallForFav, with the
 * web view and enlarged image overlays drawn on top inside the same Box.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.core.graphics.toColorInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.Entity.roomEntity.churchFav
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.customShare
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.view.utils.Companion.TabDevice
import com.velrovan.thaiholybible.viewModel.chrchFav_viewmodel

/**
 * Record shown by this screen, set elsewhere and read here for its name, timing and id; when null
 * the title is empty and the toggle shows the saved icon and does nothing but navigate back.
 */
var favSelectedItem: churchFav? = null

// Description screen for a church opened from the favourites library: header with the church
// name, today's opening times and a favourite toggle, plus back navigation.
@Composable
fun nearbychurchDescriptionFromMyLib_UI(
    mainActivity: MainActivity,
    navController: NavHostController
) {
  // Nullable result that is force-unwrapped below, so a missing sharedHelper or preference fails
  // at first use rather than here.
  var isDark = utils.sharedHelper?.getBoolean(mainActivity, utils.dark)
  // The stored theme string is parsed with parseColor, which throws on text that is not a colour
  // string, so the saved theme must always hold a valid colour.
  val l = Color(android.graphics.Color.parseColor(utils?.sharedHelper?.getString(mainActivity, utils.theme)))
  // Scoped to the activity, the provider returns the same view model across recompositions and
  // screens; keeping it in utils lets the toggle below and other screens share that instance.
  utils.chrchFav_viewmodel = ViewModelProvider(mainActivity).get(chrchFav_viewmodel::class.java)
  // Only the size of this newest-first list is used, as the bound checked before showing today's
  // timing.
  val chruchList = utils.chrchFav_viewmodel!!.allChruchFav.sortedByDescending { it.p_id }

  Box(
    modifier = Modifier
      .background(if (isDark!!) Color("#454545".toColorInt()) else Color.White)
      .fillMaxSize(),
  ){
    Column(){
      // Theme 8 uses the custom header row; every other value falls through to the plain
      // back-button layout.
      when (utils.APPTHEME) {
        8 -> {
          Row(
            modifier = Modifier
              .fillMaxWidth()
              .wrapContentHeight()
              .background(if (isDark!!) Color.Black else l)
          ){
            Icon(
              imageVector = Icons.Default.KeyboardArrowLeft,
              contentDescription = "back arrow",
              modifier = Modifier
                .size(utils.iconfortopbar.dp)
                .clickable {
                  // currentScreen is reset to 0 on each exit path, matching the back handler
                  // below.
                  navigateBack(navController)
                  utils.currentScreen = 0
                },
              tint = Color.White
            )
            Column(
              modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
              verticalArrangement = Arrangement.Center,
              horizontalAlignment = Alignment.Start
            ) {
              Text(
                text = favSelectedItem?.chruch_name ?: "",
                modifier = Modifier.fillMaxWidth(),
                fontSize = if (TabDevice(mainActivity)) 22.sp else 17.sp,
                style = TextStyle(
                  color = Color.White,
                  fontWeight = FontWeight.Bold,
                  fontFamily = FontFamily(Font(R.font.regular)),
                )
              )
              Spacer(modifier = Modifier.padding(6.dp))
              // Timing is shown only when the list is longer than selectedImagePosition: with 3
              // favourites, position 2 gives the item's timing while position 3 gives an empty
              // string and hides the row; a null item yields null and also hides it.
              val timing = when {
                chruchList.size > utils.selectedImagePosition -> {
                  favSelectedItem?.let { openingTiming_Fav(it) }
                }
                else -> ""
              }
              if (!timing.isNullOrEmpty()) {
                Row(
                  modifier = Modifier
                    .fillMaxWidth(),
                  verticalAlignment = Alignment.CenterVertically
                ) {
                  Image(
                    painter = painterResource(id = R.drawable.opening),
                    contentDescription = "image description",
                    modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 18.dp else 13.dp),
                    colorFilter = ColorFilter.tint(Color.White)
                  )
                  Spacer(modifier = Modifier.padding(if (TabDevice(mainActivity)) 6.dp else 3.dp))

                  // Two exact strings get special wording; any other value is prefixed, so
                  // "08:00-17:00" becomes "Open today - 08:00-17:00".
                  val openTime = when (timing) {
                    "Always Open" -> timing
                    "Closed" -> "Closed on today"
                    else -> "Open today - $timing"
                  }

                  Text(text = openTime, modifier = Modifier,
                    style = TextStyle(
                      color = Color.White,
                      fontSize = if (TabDevice(mainActivity)) 18.sp else 14.sp,
                      fontWeight = FontWeight(400),
                      fontFamily = FontFamily(Font(R.font.regular)),
                    ),
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 1
                  )
                }
                Spacer(modifier = Modifier.padding(if (TabDevice(mainActivity)) 11.dp else 6.dp))
              }
              Spacer(modifier = Modifier.padding(6.dp))
            }
            Row(
              verticalAlignment = Alignment.CenterVertically,
            ){
              // Reading onpagerefaracy.value as the key ties this Row to that state, so flipping
              // it in the click handler recomposes the Row and re-queries the saved state for the
              // icon and tint.
              LaunchedEffect(utils.onpagerefaracy.value){
              }
              if (utils?.chrchFav_viewmodel != null) {
                // Icon follows the favourites table: unsaved when the id is not stored, saved when
                // it is, and saved when no item is selected.
                var image =
                  if (favSelectedItem != null)
                    if (!utils?.chrchFav_viewmodel?.getSingleChruchFavBoolean(favSelectedItem?.id!!)!!)
                      R.drawable.unsaved
                    else
                      R.drawable.saved
                  else
                    R.drawable.saved
                Image(
                  painter = painterResource(id = image),
                  contentDescription = "image description",
                  modifier = Modifier
                    .size(30.dp)
                    .padding(3.dp)
                    .clickable {
                      // Toggle inserts the record when absent, otherwise deletes the stored row,
                      // then flips the refresh flag; in every case the click ends by navigating
                      // back, so one tap both changes the favourite and leaves the screen.
                      if (favSelectedItem != null) {
                        if (!utils?.chrchFav_viewmodel?.getSingleChruchFavBoolean(
                            favSelectedItem?.id!!
                          )!!
                        ) {  // check item saved in fav table if not then run below code
                          utils?.chrchFav_viewmodel?.inserFavChurch(favSelectedItem!!)
                          utils.ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.label_Added_To_Favourites)
                          )
                        } else { // check item already saved in fav table then remove from fav
                          // The row is looked up again and deleted by the id of the stored copy,
                          // so it relies on getSingleChruchFav returning a row whenever the
                          // boolean check said one exists.
                          val singlefavobject =
                            utils?.chrchFav_viewmodel?.getSingleChruchFav(favSelectedItem?.id!!)
                          utils?.chrchFav_viewmodel?.deleteFavChurch(
                            singlefavobject!!.id
                          )
                          utils.ToastMessage(
                            mainActivity,
                            mainActivity.resources.getString(R.string.label_remove_from_favourites)
                          )
                        }
                        utils.onpagerefaracy.value = !utils.onpagerefaracy.value
                      }
                      navigateBack(navController)
                    },
                  colorFilter = ColorFilter.tint(
                    if (favSelectedItem != null) if (!utils?.chrchFav_viewmodel?.getSingleChruchFavBoolean(
                        favSelectedItem?.id!!
                      )!!
                    ) {
                      if (isDark!!)
                        Color.White
                      else
                        Color.Black
                    } else
                      Color.Red else
                      Color.Red
                  )
                )
              }
              IconButton(onClick = {  }, content = {})
            }
          }
        }
        else ->{
          Spacer(modifier = Modifier.padding(6.dp))
          IconButton(onClick = {
            navigateBack(navController)
            utils.currentScreen = 0
          }, modifier = Modifier.size(if (utils.TabDevice(mainActivity)) 45.dp else  25.dp)) {
            Icon(
              painter = painterResource(id = R.drawable.previous),
              contentDescription = " ",
              modifier = Modifier,
              tint = if (isDark!!) Color.White else Color.Black,
            )
          }
          Spacer(modifier = Modifier.padding(7.dp))
          // Non-theme-8 layouts delegate the name, timing and favourite display to
          // DescrptionScreenFor_Fav with the same theme colour and dark flag.
          DescrptionScreenFor_Fav(mainActivity,navController,l,isDark!!)
        }
      }
      // Placed after the when block, so this content appears below the header in both layouts.
      HomeScreenAPICallForFav(mainActivity,navController,l,isDark!!)
      // Back presses close one layer at a time, in order: share sheet, enlarged image, web view;
      // only when none is open does it leave the screen and reset currentScreen.
      BackHandler(onBack = {
        if (customShare.targetState) {
          customShare.targetState = false
        } else if (utils.churchimageDeatiled.value)
          utils.churchimageDeatiled.value = false
        else if (webviewClicked.value) {
          webviewClicked.value = false
        } else {
          navigateBack(navController)
          utils.currentScreen = 0
        }
      })
    }
    // Declared after the Column inside the Box, so the web view draws over the screen; it fades in
    // while sliding up from one full height below and leaves the same way.
    AnimatedVisibility(
      visible = webviewClicked.value,
      enter = fadeIn() + slideInVertically(initialOffsetY = { it }),
      exit = fadeOut() + slideOutVertically(targetOffsetY = { it })
    ) {
      webViewContent(mainActivity)
    }
    // Drawn last in the Box, so the enlarged image sits above both the screen and the web view.
    if (utils.churchimageDeatiled.value)
      DeatiledImage(mainActivity)
  }
}
