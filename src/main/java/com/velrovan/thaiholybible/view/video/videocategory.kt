/*
 * Shows the video categories from a Retrofit call, cached in a top-level variable for the rest of
 * the process. On first entry the LaunchedEffect enqueues newviewmodel.Imagecategories with the id
 * stored under "videocatid". The callback keeps the body only when the call succeeds with result
 * "1", and marks the screen loaded either way. The body then shows one of three views: a spinner
 * until loaded, a no-data message when the list is empty, or a two-column grid whose cards reset
 * hi and videoresponse1 and navigate to videoshow with the category id and encoded name.
 */
package com.velrovan.thaiholybible.view.video

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavHostController
import coil.compose.rememberAsyncImagePainter
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.model.imagecatapp
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.navigation.navigateBack
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewmodel.newviewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// The video categories of the config's video app id ("videocatid"), once loaded.
var videocategoryresponse: imagecatapp? = null

/**
 * The video categories as a grid of pictures with their names; a tap opens the category's videos
 * (videoshow).
 */
@Composable
fun videocategory(navController: NavHostController, mainActivity: MainActivity) {
    // Starts true when a response is cached, so a return visit shows the grid without a spinner or
    // a new request.
    val loaded = remember { mutableStateOf(videocategoryresponse != null) }
    val dark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // Dark mode always gives black; otherwise a non-empty stored theme wins, and only a missing or
    // empty one falls back on APPTYPE and APPTHEME. Example: not dark, no theme, APPTYPE 1 and
    // APPTHEME 5 gives "#043153"; any other APPTYPE gives "#009000".
    val toolbarcolor = if (dark) "#000000" else utils.sharedHelper.getString(mainActivity, utils.theme)
        .takeUnless { it.isNullOrEmpty() } ?: if (utils.APPTYPE == 1) if (utils.APPTHEME == 5) "#043153" else "#3e54af" else "#009000"
    LaunchedEffect(Unit) {
        // With a cached response no request is made; loaded is already true then.
        if (videocategoryresponse != null) return@LaunchedEffect
        // A missing id is sent as an empty string.
        val id = utils.sharedHelper.getString(mainActivity, "videocatid").orEmpty()
        ViewModelProvider(mainActivity)[newviewmodel::class.java].Imagecategories(id)
            .enqueue(object : Callback<imagecatapp?> {
                override fun onResponse(call: Call<imagecatapp?>, response: Response<imagecatapp?>) {
                    // A failed call or a result other than "1" leaves the cache null, so the next
                    // visit asks again; loaded is set either way so the spinner always ends.
                    if (response.isSuccessful && response.body()?.result == "1") videocategoryresponse = response.body()
                    loaded.value = true
                }

                override fun onFailure(call: Call<imagecatapp?>, t: Throwable) {
                    // After a network failure the list is empty, so the screen shows the no-data
                    // text.
                    loaded.value = true
                }
            })
    }
    Column(
        Modifier.fillMaxSize().background(Color(android.graphics.Color.parseColor(if (dark) "#454545" else "#FFFFFF")))
    ) {
        TopAppBar(
            title = {
                Icon(
                    modifier = Modifier.size(utils.iconfortopbar.dp).clickable { navigateBack(navController) },
                    tint = Color.White, imageVector = Icons.Filled.KeyboardArrowLeft, contentDescription = null
                )
                Text(
                    modifier = Modifier.weight(1f), text = stringResource(R.string.label_Videos), color = Color.White,
                    fontSize = getNonScaledSp(utils.fontsizefortoppar), fontWeight = FontWeight.Bold,
                    fontFamily = FontFamily(Font(R.font.regular)), textAlign = TextAlign.Center
                )
            },
            modifier = Modifier.height(70.dp),
            backgroundColor = Color(android.graphics.Color.parseColor(toolbarcolor))
        )
        // videocategoryresponse is a plain variable, not state; the grid still appears after a
        // response because the callback writes loaded right after it, which recomposes this body.
        val categories = videocategoryresponse?.data.orEmpty()
        if (!loaded.value) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { CircularProgressIndicator() }
        } else if (categories.isEmpty()) {
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                Text(stringResource(R.string.label_No_data_found), fontSize = getNonScaledSp(utils.default_fontSize))
            }
        } else {
            LazyVerticalGrid(columns = GridCells.Fixed(2)) {
                items(categories.size) { index ->
                    val category = categories[index]
                    Card(
                        modifier = Modifier.fillMaxWidth().padding(5.dp).clickable {
                            // A new category loads its own videos.
                            hi = false
                            videoresponse1 = null
                            // The route is videoshow's route plus ' /<id> /<name>', with a space
                            // before each slash; Uri.encode escapes spaces and slashes in the name
                            // so it stays one segment. Example: id 7 and name 'Kids Songs' add '
                            // /7 /Kids%20Songs'.
                            navController.navigate(Screen.videoshow.route + " /${category.category_id} /${android.net.Uri.encode(category.category_name)}")
                        },
                        shape = RoundedCornerShape(5.dp),
                        backgroundColor = Color(android.graphics.Color.parseColor("#e3e3e3")),
                        elevation = 0.dp
                    ) {
                        Column(horizontalAlignment = Alignment.CenterHorizontally, verticalArrangement = Arrangement.Top) {
                            // Crop fills the fixed 110 dp tall strip and trims whatever does not
                            // fit.
                            Image(
                                painter = rememberAsyncImagePainter(model = category.category_image, placeholder = null),
                                contentDescription = "", contentScale = ContentScale.Crop,
                                modifier = Modifier.fillMaxWidth().height(110.dp)
                            )
                            // maxLines 2 keeps a long name from growing its card past two lines of
                            // text.
                            Text(
                                text = category.category_name, color = Color.Black, maxLines = 2,
                                fontSize = getNonScaledSp(utils.fontsizeformylibrary), fontWeight = FontWeight.Bold,
                                textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth().padding(8.dp)
                            )
                        }
                    }
                }
            }
        }
    }
}
