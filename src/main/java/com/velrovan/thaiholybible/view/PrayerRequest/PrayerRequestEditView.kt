/*
 * Edits the text of one of the user's own prayer posts. The caller fills the file-level fields
 * through the setters before navigating here, and the view reads them as it composes: the post,
 * the text field's minimum height and its maximum lines. Update Post hands the text to
 * savePrayerPost, patches the matching entry of apimyprayerListData at once without waiting for
 * the server's answer, and pops back. The server's answer is handled later by savePrayerPost's own
 * callback.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.KeyboardArrowLeft
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.myprayerModelClassData
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.nonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.apimyprayerListData

// What My Prayer's edit button hands the edit view: the post, and how its text field is shown.
private var editprayerRequestData: myprayerModelClassData? = null
private var postEditFlag = 0
private var editFlag = "0"
private var edittextheight: Dp = 0.dp
private var maxlinefor_textfield = 15
private var visibilityFor_max = false
private var visibilityFor_min = true

fun setPostEditFlag(flag: Int) { postEditFlag = flag }
fun setEditFlag(flag: String) { editFlag = flag }
fun setEdittextheight(height: Dp) { edittextheight = height }
fun setmaxlinefor_textfield(lines: Int) { maxlinefor_textfield = lines }
fun setVisibilityFor_max_min(max: Boolean, min: Boolean) { visibilityFor_max = max; visibilityFor_min = min }
fun setEditprayerRequestData(post: myprayerModelClassData) { editprayerRequestData = post }

/**
 * The edit view of one's own post (route `PrayerRequestEditView/{from}/{index}`, opened from My Prayer):
 * its text, sent with "Update Post" and shown at once in the user's list at [index]. A text of three
 * characters or fewer is not sent (the rule of the post's edit sheet).
 */
@Composable
fun PrayerRequestEditView(mainActivity: MainActivity, navController: NavController, index: Int) {
    // With no post set, the view composes nothing at all, not even the top bar, so
    // setEditprayerRequestData must run before this route is opened.
    val post = editprayerRequestData ?: return
    val isDark = utils.sharedHelper.getBoolean(mainActivity, utils.dark)
    // The stored theme string is parsed with android.graphics.Color.parseColor, so it has to be a
    // color string that method accepts, such as "#RRGGBB".
    val theme = Color(android.graphics.Color.parseColor(utils.sharedHelper.getString(mainActivity, utils.theme)))
    val textColor = if (isDark) Color.White else Color.Black
    // The field starts from the post's current text. remember keeps the user's edits across
    // recompositions, but the text is not read again if the post field changes while this view
    // stays shown.
    val text = remember { mutableStateOf(post.post_text) }
    Column(Modifier.fillMaxSize().background(if (isDark) Color(0xFF454545) else Color(0xFFF6F6F6))) {
        TopAppBar(
            modifier = Modifier,
            backgroundColor = if (isDark) Color.Black else theme
        ) {
            Icon(Icons.Default.KeyboardArrowLeft, "back", Modifier.size(utils.iconfortopbar.dp).clickable { navController.popBackStack() }, tint = Color.White)
            Text(stringResource(R.string.Update_Post), color = Color.White, fontSize = utils.fontsizefortoppar.nonScaledSp, fontWeight = FontWeight.Bold)
        }
        Column(Modifier.padding(15.dp)) {
            Text(stringResource(R.string.Write_your_post), color = textColor, fontWeight = FontWeight.Bold)
            // The minimum height and line cap come from setEdittextheight and
            // setmaxlinefor_textfield. Left unset, they are 0.dp, which means no minimum, and 15
            // lines.
            TextField(text.value, { text.value = it }, Modifier.fillMaxWidth().heightIn(min = edittextheight).padding(vertical = 10.dp),
                maxLines = maxlinefor_textfield)
            Card(
                Modifier.align(Alignment.CenterHorizontally).clickable {
                    // The raw length counts spaces too: "ab " is 3 characters and is not sent,
                    // while "abcd" is. A refused tap does nothing visible; the grey card colour is
                    // the only cue.
                    if (text.value.length <= 3) return@clickable
                    savePrayerPost(mainActivity, prayerAppId(mainActivity), prayerUserId(mainActivity), post.post_id, text.value, post.tags_ids)
                    // The index came in the route, so the entry there is checked by post id before
                    // it is overwritten. getOrNull gives null when the list has shrunk below
                    // index, and a different post at that index is left alone.
                    if (apimyprayerListData.getOrNull(index)?.post_id == post.post_id) {
                        // Only post_text is replaced, through copy, so the entry's other fields
                        // stay as loaded.
                        apimyprayerListData[index] = apimyprayerListData[index].copy(post_text = text.value)
                    }
                    // Pops right after the request is queued; whether the save succeeded shows up
                    // later through savePrayerPost's callback, not here.
                    navController.popBackStack()
                },
                shape = RoundedCornerShape(50.dp), backgroundColor = if (text.value.length > 3) theme else Color(0xFFD9D9D9)
            ) { Text(stringResource(R.string.Update_Post), Modifier.padding(horizontal = 20.dp, vertical = 10.dp), color = Color.White) }
        }
    }
}
