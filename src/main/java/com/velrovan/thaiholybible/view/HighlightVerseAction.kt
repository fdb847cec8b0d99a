/*
 * Handles a tap on one highlight-colour swatch for a verse by toggling or replacing that verse's
 * stored highlight, then repeats the change on the server. It first updates the shared popup and
 * tick state. It then branches on whether the view model already holds a colour for this book,
 * chapter and verse: the same colour deletes it, a different colour updates it, and no colour
 * inserts one. Each branch changes local data through model.onEvent before any network call. The
 * remote call runs only when a connection is available and a non-empty user id is stored.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.Entity.roomEntity.versecolorSaver
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.home.DeleteDatasApi
import com.velrovan.thaiholybible.view.home.commonpopupvariable
import com.velrovan.thaiholybible.view.home.ticksetter
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.viewModel.HighLightEvent
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The verse field holds a colour string, not verse text; it is both stored and sent as the
 * highlight value.
 */
internal class HighlightVerseAction(
    private val scope: CoroutineScope,
    private val model: verseColorSaver_viewModel,
    private val booknum: Int,
    private val chapternum: Int,
    private val verseIndex: Int,
    private val verse: String,
    private val activity: MainActivity,
    private val showSnacBarShow: () -> Unit,
    private val apis: LoginApis
) : () -> Unit {
    override fun invoke() {
        // Shared popup state is switched to the colour-highlighter refresh value before any data
        // changes.
        commonpopupvariable.value = utils.colorHighLighterRefresh
        scope.launch {
        }
        // Ticks the swatch matching the verse's current colour, falling back to "#000000" when
        // none is stored, so the check mark reflects the state before this tap.
        ticksetter.value = model.getColor(booknum, chapternum, verseIndex) ?: "#000000"
        if (model.check(booknum, chapternum, verseIndex)) {
            // Tapping the colour already applied removes the highlight
            if (model.getColor(booknum, chapternum, verseIndex) == verse) {
                model.onEvent(HighLightEvent.DeleteHighLightColor(booknum, chapternum, verseIndex))
                // The local delete above runs regardless; the server delete follows only when
                // online and a user id is stored.
                if (checkForInternet(activity)) {
                    if (!utils.sharedHelper.getString(activity, utils.USER_ID)
                            .isNullOrEmpty()
                    ) {
                        DeleteDatasApi(
                            activity,
                            "4",
                            "${utils.sharedHelper.getLong(activity, "GLOBAL_APP_VERSION_ID")}",
                            "$booknum",
                            "$chapternum",
                            "$verseIndex",
                            "${utils.sharedHelper.getString(activity, utils.USER_ID)!!}",
                            showSnacBarShow
                        )
                    }
                }
            } else {
                // A different colour was tapped, so the existing row is replaced with the new
                // colour and a fresh timestamp in milliseconds.
                model.onEvent(
                    HighLightEvent.UpdateHightLightColor(
                        BOOK_NUMBER = booknum,
                        CHAPTER_NUMBER = chapternum,
                        VERSE_NUMBER = verseIndex,
                        COLOR_VALUE = verse,
                        TIME_STAMP = Calendar.getInstance().timeInMillis
                    )
                )
                if (checkForInternet(activity)) {
                    if (!utils.sharedHelper.getString(activity, utils.USER_ID)
                            .isNullOrEmpty()
                    )
                        // The upload uses the same arguments as the insert branch; the trailing
                        // lambda forwards to showSnacBarShow.
                        apis.socialServiceAddDatatoApi(
                            activity, "4",
                            utils.GetDevice_UDID(activity),
                            "android",
                            activity.resources.getString(R.string.app_name),
                            "", verse,
                            "${utils.sharedHelper.getLong(activity, "GLOBAL_APP_VERSION_ID")}",
                            "$booknum",
                            "$chapternum",
                            "$verseIndex",
                            utils.sharedHelper.getString(activity, utils.USER_ID) ?: "",
                            {
                                showSnacBarShow()
                            })
                }
            }
        } else {
            // No highlight exists yet, so a new row is built with id 0 and isOnline set from a
            // connectivity check made at this moment, separate from the check below.
            val addnewdata = versecolorSaver(
                0,
                booknum = booknum,
                chapternum = chapternum,
                versenum = verseIndex,
                verseColor = verse,
                timestamp = Calendar.getInstance().timeInMillis,
                isOnline = checkForInternet(activity)
            )
            model.onEvent(HighLightEvent.InsertHighLightColor(addnewdata))
            if (checkForInternet(activity)) {
                if (!utils.sharedHelper.getString(activity, utils.USER_ID)
                        .isNullOrEmpty()
                ) {
                    // ShowSnacBarAction wraps showSnacBarShow, so this callback behaves like the
                    // lambda in the update branch.
                    apis.socialServiceAddDatatoApi(
                        activity, "4",
                        utils.GetDevice_UDID(activity),
                        "android",
                        activity.resources.getString(R.string.app_name),
                        "", verse,
                        "${utils.sharedHelper.getLong(activity, "GLOBAL_APP_VERSION_ID")}",
                        "$booknum",
                        "$chapternum",
                        "$verseIndex",
                        utils.sharedHelper.getString(activity, utils.USER_ID) ?: "",
                        ShowSnacBarAction(showSnacBarShow)
                    )
                }
            }
        }
    }
}
