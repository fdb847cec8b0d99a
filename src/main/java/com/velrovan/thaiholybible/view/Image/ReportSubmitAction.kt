/*
 * Picks the report text and hands it to reportOnClick, or shows a toast when nothing usable was
 * chosen.
 */
package com.velrovan.thaiholybible.view.image

import android.widget.Toast
import androidx.compose.runtime.MutableState
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.view.video.Reports

class ReportSubmitAction(private val reportOnClick: (String) -> Unit,
                         private val mainActivity: MainActivity,
                         private val selectedContent: MutableState<String>,
                         private val reportContent: MutableState<String>): () -> Unit
{
    override fun invoke() {
        // With OTHERS selected, the typed reportContent is sent; any other selection sends its own
        // option text.
        val report = if(selectedContent.value == Reports.OTHERS.content){
            reportContent.value
        } else selectedContent.value
        // An empty string or a lone dash is treated as no answer.
        if (report.isNotEmpty() && report != "-") {
            reportOnClick(report)
        } else {
            // Display a message prompting the user to enter something
            Toast.makeText(mainActivity, "Please Enter Something", Toast.LENGTH_SHORT).show()
        }
    }
}
