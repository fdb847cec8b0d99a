/*
 * Handles a tap on a home banner by reading the banner at a 1-based position and acting on its
 * type string. Web and video types first check connectivity and otherwise show a no-internet
 * toast. When online, they store the banner's URL in a shared value and set videoplay so the
 * screen knows what to show. The festival type copies image, name and date into shared values and
 * opens the festival popup. Any other type clears videoplay.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.model.homebannerData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

internal class BannerClick(val array: ArrayList<homebannerData>, val index: Int, val mainActivity: MainActivity, val videoplay: MutableState<String>,
                           val scope: CoroutineScope,
                           val popupfestival:MutableState<Boolean>) : Function0<Unit> {
    override fun invoke() {



        // index is 1-based: index 1 reads element 0, and index 0 would throw.
        val banner_type = array.get(index-1).banner_type
        when(banner_type){
            "1" ->//webUrl
            {
                if(checkForInternet(mainActivity))
                {
                    baseUrl = array[index-1].promotion_web_url
                    videoplay.value ="weburl"
                    // The banner sheet closes only after a 500 ms pause, so videoplay is already
                    // set to weburl by then.
                    scope.launch {
                        withContext(Dispatchers.IO)
                        {
                            delay(500L)
                        }

                        BannerSheetPopup.targetState = false
                    }
                }
                else{
                    utils.ToastMessage(mainActivity,mainActivity.resources.getString(R.string.no_internet_desc))
                }
            }
            "5" -> //videoType
            {
                if(checkForInternet(mainActivity))
                {
                    demourl = array[index-1].video_url
                    // demourl is written first so it is in place when videoplayer is called.
                    videoplayer(mainActivity)
                    videoplay.value ="videoclick"
                }
                else{
                    utils.ToastMessage(mainActivity,mainActivity.resources.getString(R.string.no_internet_desc))
                }
            }
            "2" ->//Festival
            {
                // Clearing videoplay stops any web or video view from showing behind the festival
                // popup.
                videoplay.value =""
                bannerimageurl = array[index-1].banner_image_url
                bannerfestivalName = array[index-1].festivel_name
                bannerfefivaldate = array[index-1].festivel_date
                popupfestival.value = true
            }

            else ->{
                videoplay.value =""
            }
        }

    }
}
