/*
 * Parses the server's reading-plan reply and stores each day's readings locally. Only result "1"
 * is processed, and data holds one JSON array per day under keys "1" through planDayCount. Each
 * entry becomes a planday_activity. It is inserted, or updated when the same plan, day, book,
 * chapter and verse already exist, and only if verse_viewModel knows that chapter.
 */
package com.velrovan.thaiholybible.view.readingplans

import android.text.TextUtils

import androidx.compose.runtime.MutableState

import com.android.volley.Response
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.viewModel.readingBibleViewModel.readingplanactivity_viewmodel
import com.velrovan.thaiholybible.viewModel.verse_viewModel

import kotlin.jvm.internal.Ref

import org.json.JSONException
import org.json.JSONObject

class PlanResponseListener(
    private val planDayCount: Int,
    private val currentPlanId: String,
    private val versecheckviewmodelobject: Ref.ObjectRef<verse_viewModel>,
    private val readingplanactivityViewmodelObj: Ref.ObjectRef<readingplanactivity_viewmodel>,
    private val circularprogresstrue: MutableState<Boolean>,
    private val readplanPlandetailsViewmodelObj: readingplanactivity_viewmodel
) : Response.Listener<String> {

    override fun onResponse(response: String) {
        try {
            val responseObject = JSONObject(response)
            val string = responseObject.getString("result")
            val data = responseObject.getJSONObject("data")
            if (string == "1") {
                // Day keys start at 1, so planDayCount 3 reads "1", "2" and "3", and a count of 0
                // reads nothing.
                for (i in 1 until planDayCount + 1) {
                    // Errors are caught per day, so a missing key or bad entry drops the rest of
                    // that day and the loop continues.
                    try {

                        val jsonArray = data.getJSONArray(i.toString())
                        val length = jsonArray.length()
                        var jsonObject: JSONObject

                        for (j in 0 until length) {
                            jsonObject = jsonArray.getJSONObject(j)
                            val book = jsonObject.getString("book_num")
                            val chapter = jsonObject.getString("chapter_num")
                            val verse = jsonObject.getString("verse_num")
                            // Book and chapter numbers are stored zero-based
                            val plandayactivity = planday_activity(
                                0, currentPlanId, i,
                                if (book.isNullOrEmpty() || book.isEmpty() == true ) "0" else if(TextUtils.isDigitsOnly(book)) (book.toInt() - 1).toString() else "0",
                                if (chapter.isNullOrEmpty() || chapter.isEmpty() == true) "0" else if(TextUtils.isDigitsOnly(chapter)) (chapter.toInt() - 1).toString() else "0",
                                verse
                            )

                            // Book and chapter are converted with toInt directly, so an empty or
                            // non-numeric value throws and the catch below handles it. Example:
                            // book "43", chapter "3" looks up 42 and 2, the same values stored in
                            // plandayactivity.
                            val verseattr = versecheckviewmodelobject.element.getparticularChaperversecount(book.toInt()-1, chapter.toInt()-1)
                            if(verseattr!=null && verseattr.isNotEmpty()){
                                // A match on all five fields updates that row instead of inserting
                                // a duplicate.
                                if (!readingplanactivityViewmodelObj.element.checkifthePlandayisHere(
                                    currentPlanId, i, if (book.isNullOrEmpty() || book.isEmpty() == true ) "0" else if(TextUtils.isDigitsOnly(book)) (book.toInt() - 1).toString() else "0", if (chapter.isNullOrEmpty()|| chapter.isEmpty() == true) "0" else if(TextUtils.isDigitsOnly(chapter)) (chapter.toInt() - 1).toString() else "0", verse
                                    )) readingplanactivityViewmodelObj.element.insertplanactivitys(plandayactivity) else readingplanactivityViewmodelObj.element.updateplanbyday(plandayactivity)
                            }
                            // After the last entry of each day, the progress flag is cleared and
                            // getplandayactivity_details_obj is reloaded for planId.
                            if (jsonArray.length() - 1 == j) {
                                circularprogresstrue.value = false
                                getplandayactivity_details_obj =
                                    readplanPlandetailsViewmodelObj.getplandayactivity_details(planId)
                            }
                        }
                    }catch (e:Exception){
                        circularprogresstrue.value = false
                    }
                }
            } else {
                circularprogresstrue.value = false
            }
        } catch (e: JSONException) {
            e.printStackTrace()
            circularprogresstrue.value = false
        }
    }
}
