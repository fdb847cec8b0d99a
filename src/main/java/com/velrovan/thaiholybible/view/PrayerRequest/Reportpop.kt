/*
 * Shows the bottom sheet that reports a post, a comment or a verse comment, and sends the report.
 * reportpop keeps the chosen reason id, whether Other is chosen, and the typed text. When the
 * button is pressed it turns these into one reason string and hands it to sendReport. sendReport
 * picks one of three backend calls by type and funnels every answer and every failure into one
 * handler. That handler closes the sheet, shows the outcome in a toast and, for a post, drops it
 * from the wall.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.reportcommentModelClass
import com.velrovan.thaiholybible.Entity.ApiEntity.versecommand.versecommentreportModelClass
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View.noRippleClickable
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apiprayerReqListData
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.prayerVM
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The report sheet: the backend's reasons and "Other" with a text. type 1 reports the post
 * clickedpostid, 2 a comment (or, with a reply id, a reply) of that post, 3 a verse comment or reply.
 * Nothing is sent without a reason; the sheet closes once the server has answered.
 */
@Composable
fun reportpop(
    mainActivity: MainActivity, app_id: String, user_id: String, isDark: Boolean, themecolor: Color,
    report: MutableTransitionState<Boolean>, type: Int, comment_id: MutableState<String>, reply_id: MutableState<String>
) {
    // Holds the id of the chosen backend reason, compared with reason.id below; "" means no reason
    // is chosen.
    val selectreportindex = remember { mutableStateOf("") }
    val otherclick = remember { mutableStateOf(false) }
    val reporttext = remember { mutableStateOf("") }
    // Until reportlist has loaded, the list holds only the Other item that follows the reasons.
    val reasons = reportlist.orEmpty()
    // The dimmed area fills the screen, so a tap anywhere outside the panel closes the sheet.
    Column(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.4f)).noRippleClickable { report.targetState = false },
        verticalArrangement = androidx.compose.foundation.layout.Arrangement.Bottom
    ) {
        // The empty click handler takes taps on the panel itself, so they do not fall through to
        // the backdrop and close the sheet.
        Column(
            Modifier.fillMaxWidth().clip(RoundedCornerShape(topStart = 15.dp, topEnd = 15.dp))
                .background(if (isDark) Color(0xFF343434) else Color.White).noRippleClickable {}.padding(15.dp)
        ) {
            Text(stringResource(R.string.Report), color = if (isDark) Color.White else Color.Black)
            LazyColumn {
                items(reasons.size) { index ->
                    val reason = reasons[index]
                    // The same handler serves the row and its radio button, so tapping the label
                    // picks the reason just as the button does.
                    Row(Modifier.noRippleClickable(SelectReportOption(reason, otherclick, selectreportindex)), verticalAlignment = Alignment.CenterVertically) {
                        // A reason shows as selected only while Other is not chosen. Picking Other
                        // therefore clears the radio mark even if selectreportindex still holds an
                        // id.
                        RadioButton(
                            selected = selectreportindex.value == reason.id && !otherclick.value,
                            onClick = SelectReportOption(reason, otherclick, selectreportindex),
                            colors = RadioButtonDefaults.colors(selectedColor = if (isDark) Color.White else themecolor)
                        )
                        Text(reason.report_name, color = if (isDark) Color.White else Color.Black)
                    }
                }
                item { ReportOptionsItemContent(selectreportindex, otherclick, isDark, themecolor, reporttext) }
            }
            // Other wins over any picked reason, and its trimmed text is sent. Otherwise the
            // chosen id is mapped back to its reason name, and an id no longer in the list gives
            // "". With Other typed as "   ", the trimmed text is "" and nothing is sent.
            Button(
                onClick = {
                    val reasonText = if (otherclick.value) reporttext.value.trim()
                    else reasons.firstOrNull { it.id == selectreportindex.value }?.report_name.orEmpty()
                    if (reasonText.isEmpty()) {
                        // The sheet stays open so that a reason can still be picked.
                        utils.ToastMessage(mainActivity, mainActivity.getString(R.string.select_report_reason))
                        return@Button
                    }
                    sendReport(mainActivity, app_id, user_id, type, comment_id, reply_id, reasonText) { report.targetState = false }
                },
                modifier = Modifier.align(Alignment.CenterHorizontally).padding(top = 10.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = themecolor)
            ) { Text(stringResource(R.string.Report), color = Color.White) }
        }
    }
}

// Sends the report; a report the server refuses (already reported) says so.
private fun sendReport(
    mainActivity: MainActivity, app_id: String, user_id: String, type: Int,
    comment_id: MutableState<String>, reply_id: MutableState<String>, reason: String, close: () -> Unit
) {
    val vm = ViewModelProvider(mainActivity)[prayerVM::class.java]
    // A reply id marks a report on a reply: the flag is "1" for a comment and "2" for a reply. For
    // type 1 the flag is computed, but the post call does not take it.
    val flag = if (reply_id.value.isEmpty()) "1" else "2"
    // Every outcome closes the sheet and shows a toast. Result "1" says the report was sent; null
    // (a failed call or no body) says something went wrong; any other result is shown as already
    // reported. Only a post report that was sent removes clickedpostid from the wall list.
    val answered = { result: String? ->
        close()
        utils.ToastMessage(mainActivity, mainActivity.getString(
            when (result) { "1" -> R.string.report_sent; null -> R.string.something_went_wrong; else -> R.string.already_reported }
        ))
        if (result == "1" && type == 1) apiprayerReqListData.removeAll { it.post_id == clickedpostid }
    }
    // Verse comments go to their own endpoint, with empty strings for the parameters this sheet
    // has no values for. The return keeps the prayer calls below from also running.
    if (type == 3) {
        vm.versecommentreport(app_id, user_id, "", "", "", comment_id.value, reply_id.value, flag, reason, "")!!
            .enqueue(object : Callback<versecommentreportModelClass?> {
                override fun onResponse(call: Call<versecommentreportModelClass?>, response: Response<versecommentreportModelClass?>) =
                    answered(response.body()?.result)
                override fun onFailure(call: Call<versecommentreportModelClass?>, t: Throwable) = answered(null)
            })
        return
    }
    // Any type other than 1 and 3 is sent as a comment report on clickedpostid, carrying the
    // comment id, reply id and flag. A post report needs only the post id.
    val call = if (type == 1) vm.reportpost(app_id, user_id, clickedpostid, reason)
    else vm.reportcomment(app_id, user_id, clickedpostid, comment_id.value, reply_id.value, flag, reason, "")!!
    call.enqueue(object : Callback<reportcommentModelClass> {
        override fun onResponse(call: Call<reportcommentModelClass>, response: Response<reportcommentModelClass>) =
            answered(response.body()?.result)
        override fun onFailure(call: Call<reportcommentModelClass>, t: Throwable) = answered(null)
    })
}
