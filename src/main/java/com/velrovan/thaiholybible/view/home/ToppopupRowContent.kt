/*
 * Shows a row of highlight colour choices for one verse and saves the tapped colour locally, and
 * also to a remote service when the device is online and a user id is stored. An instance is
 * passed where a LazyListScope builder is expected, and invoke adds one HighLightItem for each
 * position up to size. Each tap first copies the verse's stored colour into the shared ticksetter
 * state, then sends an insert, update or delete event to the view model, then uses that earlier
 * colour to choose the remote add or delete call.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.lazy.LazyListScope

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.checkForInternet
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.HighLightEvent
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel

import java.util.Calendar

/**
 * size must not exceed the length of utils.color_popup_highlight, because each item's index looks
 * up that list.
 */
class ToppopupRowContent(
    private val size: Int,
    private val colorChanger: verseColorSaver_viewModel,
    private val booknum: Int,
    private val chapernum: Int,
    private val verseIndex: Int,
    private val mainActivity: MainActivity,
    private val loginApis: LoginApis,
    private val showSnacBarShow: () -> Unit
    ) : Function1<LazyListScope, Unit> {
    
    override fun invoke(lazyRow: LazyListScope) {
        // While ticksetter holds null or an empty string, the item lambda emits nothing, so no
        // swatch appears for any index.
        lazyRow.items(size) { index ->
            if (!ticksetter.value.isNullOrEmpty()) {
                // The swatch is enabled only while commonpopupvariable equals
                // utils.closeCommonPopup.
                HighLightItem(
                    index,
                    enable = commonpopupvariable.value == utils.closeCommonPopup,
                    onClick = {
                        val colorSelect = utils.color_popup_highlight[index]
                        ticksetter.value = colorChanger.getColor(booknum, chapernum, verseIndex) ?: "#000000"

                        if (colorChanger.check(booknum, chapernum, verseIndex)) {
                            // picking the verse's current color again removes the highlight
                            if (colorChanger.getColor(booknum, chapernum, verseIndex) == utils.color_popup_highlight[index]) {
                                colorChanger.onEvent(HighLightEvent.DeleteHighLightColor(booknum, chapernum, verseIndex))
                            } else {
                                // A different colour on a verse that already has one is sent as an
                                // update, stamped with the tap time in milliseconds.
                                colorChanger.onEvent(HighLightEvent.UpdateHightLightColor(booknum, chapernum, verseIndex, colorSelect, Calendar.getInstance().timeInMillis))
                            }
                        } else {
                            val dateAdded: Long = Calendar.getInstance().timeInMillis
                            // With no stored highlight, a new record is inserted with 0 as its
                            // first field and the current checkForInternet result as its last
                            // field.
                            colorChanger.onEvent(HighLightEvent.InsertHighLightColor(versecolorSaver(0, booknum, chapernum, verseIndex, utils.color_popup_highlight[index], dateAdded, checkForInternet(mainActivity))))
                        }

                        if(checkForInternet(mainActivity)){
                            // Remote sync happens only when the device is online and a non-empty
                            // user id is stored; otherwise only the local change above takes
                            // effect.
                            if (utils.sharedHelper.getString(mainActivity, utils.USER_ID)?.isNotEmpty() == true) { // account exists
                                // ticksetter was set from the stored colour before this tap's
                                // insert, update or delete, so it holds the earlier colour, or
                                // "#000000" when the verse had none. That earlier value, compared
                                // with the chosen colour, picks the call.
                                if(ticksetter.value == "#000000" || ticksetter.value != colorSelect){
                                    // Example: the verse is stored as colour A and colour B is
                                    // tapped, so ticksetter holds A, which differs from B, and B
                                    // is sent to the add call.
                                    val deviceId = utils.GetDevice_UDID(mainActivity)
                                    val product = mainActivity.resources.getString(R.string.app_name)
                                    // The same stored long becomes masterId in the delete branch.
                                    val appId = utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString()

                                    val refid = booknum.toString()
                                    val chapterId = chapernum.toString()
                                    val verseid = verseIndex.toString()
                                    // The check above already required a non-empty id for this
                                    // key.
                                    val userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!
                                    loginApis.socialServiceAddDatatoApi(
                                        mainActivity,
                                        "4",
                                        deviceId,
                                        "android",
                                        product,
                                        "",
                                        colorSelect,
                                        appId,
                                        refid,
                                        chapterId,
                                        verseid,
                                        userId,
                                        { showSnacBarShow() }
                                    )
                                }else{
                                    val masterId = utils.sharedHelper.getLong(mainActivity, "GLOBAL_APP_VERSION_ID").toString()
                                    val refeno = booknum.toString()
                                    val vlmno = chapernum.toString()
                                    val pageno = verseIndex.toString()
                                    val userId = utils.sharedHelper.getString(mainActivity, utils.USER_ID)!!

                                    // Example: colour A is stored and A is tapped again, so
                                    // ticksetter equals colorSelect and the remote entry is
                                    // deleted, as the local one was.
                                    DeleteDatasApi(mainActivity, "4", masterId, refeno, vlmno, pageno, userId, showSnacBarShow)

                                }
                            }
                        }
                    },
                    ticksetter = ticksetter.value
                )
            }

        }
    }
}
