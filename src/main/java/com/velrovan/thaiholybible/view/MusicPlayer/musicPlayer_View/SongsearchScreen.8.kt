/*
 * Shows selectable category chips and loads the popular-song list for the song search screen.
 * categorySelect treats a chip as selected when selectedCategory equals its targetcount.
 * popularSongList reads the language code and music app id from shared preferences and gets a
 * Retrofit call from singcateoryviewmodel. It then enqueues that call, and when the result is "1"
 * it groups the songs by category_id and passes each group to categorizeSongs.
 */
package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

import android.graphics.Color as AndroidColor
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi.Data
import com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.searchpopularsongListApi.popularListApi
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.musicplayer_viewmodel.singcateoryviewmodel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A selected chip uses themeColor for both border and fill. An unselected chip gets a light gray
 * border and a dark gray fill in dark mode, or a white fill otherwise.
 */
@Composable
fun categorySelect(
    categoryName: String,
    selectedCategory: Int,
    targetcount: Int,
    onClickCategory: () -> Unit,
    themeColor: Color,
    isDark: Boolean
) {
    // clip comes first, so the click ripple, border and background after it are all drawn inside
    // the 5.dp rounded shape.
    Box(
        modifier = Modifier
            .clip(RoundedCornerShape(5.dp)).clickable { onClickCategory() }
            .width(88.dp)
            .border(
                2.dp,
                if (selectedCategory == targetcount) themeColor else Color.LightGray
            )
            .background(
                if (selectedCategory == targetcount) themeColor
                else if (isDark) Color(AndroidColor.parseColor("#454545"))
                else Color.White
            )
    ) {
        // The name is padded with a space on each side. The text is black only on an unselected
        // chip in light mode.
        Text(
            text = " $categoryName ",
            modifier = Modifier
                .align(Alignment.Center)
                .padding(4.dp),
            color = if(selectedCategory == targetcount || isDark) Color.White else Color.Black
        )
    }
}

/**
 * Fetches popular songs for the stored language code and music app id. Every exit
 * clears loading.
 */
fun popularSongList(
    mainActivity: MainActivity,
    loading: MutableState<Boolean>
) {
    // The ViewModel is scoped to the activity, so every caller passing the same MainActivity
    // shares one instance.
    val viewModel = ViewModelProvider(mainActivity).get(singcateoryviewmodel::class.java)

    // A null or empty language code ends the load before any request is made.
    val languageCode = utils.sharedHelper.getString(mainActivity, "LanguageCode")
    if (languageCode != null) {
        if (languageCode.isNotEmpty()) {
            val appid = utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)
            if (appid != null) {
                if (appid.isNotEmpty()){

                    // Both preferences are read again and passed with the app id first and the
                    // language code second. If either read yields null, the let chain gives a null
                    // call and nothing is enqueued.
                    val categoryCall =
                        utils.sharedHelper.getString(mainActivity, utils.MUSIC_APP_ID)?.let {
                            utils.sharedHelper.getString(
                                mainActivity,
                                "LanguageCode"
                            )?.let { it1 ->
                                viewModel.searchpopularsonglist(
                                    it,
                                    it1
                                )
                            }
                        }
                    // enqueue runs the request asynchronously, and Retrofit on Android delivers
                    // these callbacks on the main thread.
                    categoryCall?.enqueue(object : Callback<popularListApi> {
                        override fun onResponse(
                            call: Call<popularListApi>,
                            response: Response<popularListApi>
                        ) {
                            if (response.isSuccessful){
                                if (response.body() != null){
                                    val responseBody = response.body()!!
                                    // Any result other than the string "1" is treated as no data.
                                    // For example, songs with category_id 3, 3, 5 produce
                                    // categorizeSongs(3, two songs) and then categorizeSongs(5,
                                    // one song), in the order each id first appears.
                                    if (responseBody.result == "1"){
                                        // Group songs by category_id
                                        val groupedByCategory = responseBody.data.groupBy { it.category_id }
                                        // Pass both the category ID and its grouped songs
                                        groupedByCategory.forEach { (category, songs) ->
                                            categorizeSongs(category, songs)
                                        }
                                                    // Loading is cleared only after every group has been
                                                    // handed to categorizeSongs.
                                                    loading.value = false
                                    } else {
                                        loading.value = false
                                    }
                                } else {
                                    loading.value = false
                                }
                            } else {
                                loading.value = false
                            }
                        }

                        // Network or conversion errors land here and simply stop the spinner, with
                        // no retry.
                        override fun onFailure(call: Call<popularListApi>, t: Throwable) {

                            loading.value = false
                        }

                    })
                } else {
                    loading.value = false
                }
            } else {
                loading.value = false
            }
        } else {
            loading.value = false
        }
    } else {
        loading.value = false
    }
}
