/*
 * Provides the pieces of the My Prayer list: styled text, footers for paging and for a failed
 * page, post images, and the actions on a post. Amen and Praying share myPrayerReaction. It sends
 * the reaction and, only on a "1" result, flips the caller's clicked state and rewrites the
 * matching entry in apimyprayerListData. The comment action stores the post id globally before
 * navigating, and the comment screen's requests read it.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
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
import androidx.navigation.NavController
import coil.compose.AsyncImage
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.myprayerModelClassData
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerpostModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.navigation.Screen
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apimyprayerListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

// A text of the My Prayer screen: its colour as a "#rrggbb" string, its size in sp (not scaled by the system).
@Composable
fun Text_view(
    name: String, color: String, size_: Int = utils.size15, align: TextAlign = TextAlign.Start,
    fontweight: FontWeight = FontWeight.Normal, modifier: Modifier = Modifier
) {
    // parseColor throws IllegalArgumentException for a colour string it cannot read; nonScaledSp
    // keeps the size off the system font scale.
    Text(name, modifier, color = Color(android.graphics.Color.parseColor(color)), fontSize = size_.nonScaledSp,
        fontWeight = fontweight, fontFamily = FontFamily(Font(R.font.regular)), textAlign = align)
}

// The foot of the My Prayer list while its pages load.
@Composable
fun Paginating() {
    Box(Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
        CircularProgressIndicator(Modifier.size(25.dp))
    }
}

// The foot of the My Prayer list after a page failed: a tap on it runs onClick.
@Composable
fun Retrypagination(onClick: () -> Unit) {
    Box(Modifier.fillMaxWidth().padding(10.dp), contentAlignment = Alignment.Center) {
        // Only the text is clickable, not the whole footer box.
        Text(stringResource(R.string.something_went_wrong), Modifier.clickable(onClick = onClick), color = Color.Gray)
    }
}

// An image of a post, from its URL.
@Composable
fun img_coil(img: String, modifier: Modifier) {
    AsyncImage(model = img, contentDescription = "", modifier = modifier, contentScale = ContentScale.Crop)
}

// Amen of the signed-in user on one of their posts, taken back on a second tap: the icon and the
// list entry (its count) change once the server has it.
fun amenAction(mainActivity: MainActivity, amenClicked: MutableState<Boolean>, index: Int, app_id: String, user_id: String, post: myprayerModelClassData) =
    myPrayerReaction(mainActivity, amenClicked, index, app_id, user_id, post, "1")

// Praying, the same way.
fun prayingAction(mainActivity: MainActivity, prayingClicked: MutableState<Boolean>, index: Int, app_id: String, user_id: String, post: myprayerModelClassData) =
    myPrayerReaction(mainActivity, prayingClicked, index, app_id, user_id, post, "2")

private fun myPrayerReaction(
    mainActivity: MainActivity, clicked: MutableState<Boolean>, index: Int, app_id: String, user_id: String,
    post: myprayerModelClassData, type: String
) {
    // type "1" is Amen and "2" is Praying; the view model is the activity-scoped one.
    ViewModelProvider(mainActivity)[prayerVM::class.java].prayerreaction(app_id, user_id, post.post_id, type)
        .enqueue(object : Callback<prayerpostModelClass> {
            override fun onResponse(call: Call<prayerpostModelClass>, response: Response<prayerpostModelClass>) {
                // Any answer but "1" changes nothing and shows no message; only a network failure
                // toasts.
                if (response.body()?.result != "1") return
                clicked.value = !clicked.value
                // The toggle above happens even if the entry moved: the list is patched only when
                // index still holds this post.
                val p = apimyprayerListData.getOrNull(index)?.takeIf { it.post_id == post.post_id } ?: return
                val step = if (clicked.value) 1 else -1
                // Example: count_of_amen 5 with clicked false. A success makes clicked true,
                // amen_status 2 and the count 6; the next success gives status 1 and a count of 5
                // again.
                apimyprayerListData[index] = if (type == "1") p.copy(amen_status = if (clicked.value) 2 else 1, count_of_amen = p.count_of_amen + step)
                else p.copy(praying_status = if (clicked.value) 2 else 1, count_of_praying = p.count_of_praying + step)
            }

            // Retrofit on Android calls back on the main thread, so the toast is shown directly.
            override fun onFailure(call: Call<prayerpostModelClass>, t: Throwable) =
                utils.ToastMessage(mainActivity, mainActivity.getString(R.string.something_went_wrong))
        })
}

// Opens the post's comments.
fun commentAction(mainActivity: MainActivity, post: myprayerModelClassData, navController: NavController) {
    // Set before navigating, since the comment screen's thread loads and refresh read
    // clickedpostid.
    clickedpostid = post.post_id
    navController.navigate(Screen.Comment.route)
}
