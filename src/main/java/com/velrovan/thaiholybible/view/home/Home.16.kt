/*
 * Draws the two verse-action popups: a top strip of highlight colour chips with add-note buttons,
 * and a bottom strip of actions fed by a StateFlow. In the top strip, when size is 1, a chip click
 * records a highlight through add_NoteColor_Highlight and then recolours the verse through the
 * colour view model. Otherwise the click only recolours the verse and stores the colour for the
 * note icon. The bottom strip first runs the caller's logic, then shows either a loading row or
 * the item row, depending on the loading flag of the collected state.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.loginscreen.LoginApis
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.Bookmark_viewModel
import com.velrovan.thaiholybible.viewModel.verseColorSaver_viewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

@Composable
fun toppopupview(vercolorChanger: verseColorSaver_viewModel, darkmode:Boolean, size:Int,
                 mainActivity: MainActivity, booknum:Int, chapernum:Int,
                 verseIndex: Int, scope: CoroutineScope, loginApisObj: LoginApis,showSnacBarShow: () -> Unit
){
    // Height comes from a shared constant in utils, so the strip keeps the same height wherever
    // that value is used.
    val modifier = Modifier.height(utils.heightforcircleshapeforcolor.dp)
        .fillMaxWidth()
    val backgroundcolor= if(darkmode) Color.Black else Color.White
    Card( modifier = modifier,backgroundColor=backgroundcolor) {
        LazyRow( modifier = Modifier.padding(top = 20.dp),) { // colors list
            val listofcolors=  getColorsforToppopupWindow()
            // A null list falls back to an empty row. Each index is also passed to HighLightItem,
            // which takes its displayed colour from utils.color_popup_highlight, so that array
            // must line up index by index with listofcolors.
            itemsIndexed(items = listofcolors ?: listOf(), itemContent = { index: Int, color: Color ->
                if(color== Color.White){
                    // With size 1, the white entry gets an add-note icon in mode 0 in front of it.
                    // Its own chip is still drawn by the block below.
                    if(size==1){
                        Spacer(modifier=Modifier.size(30.dp))
                        AddNoteIconwithBackgroundColor{ add_NoteColor_Highlight(mainActivity,booknum,chapernum,verseIndex,0,loginApisObj,showSnacBarShow) }
                        Spacer(modifier=Modifier.size(10.dp)) } }

                if(size==1){
                    // The highlight is recorded in mode 1 before the verse colour is updated.
                    HighLightItem(index, onClick = {
                        add_NoteColor_Highlight(mainActivity,booknum,chapernum,verseIndex,
                            1,loginApisObj,showSnacBarShow)
                        vercolorChanger.updateVerseColor(color, verseIndex,booknum,chapernum) }, ticksetter = "")  }
                else{ // in notepad clicking changes color
                    // In this mode add_NoteColor_Highlight is not called. The chosen colour is
                    // kept in colorforNoteUpdateIcon for the note icon instead.
                    HighLightItem(index, onClick = {
                        vercolorChanger.updateVerseColor(color, verseIndex,booknum,chapernum)
                        colorforNoteUpdateIcon = color }, ticksetter = "") }
                if(color==listofcolors[3]){ Spacer(modifier=Modifier.size(10.dp))
                    // A second add-note icon follows the entry equal to listofcolors[3]. It uses
                    // mode 1 when size is 1 and mode 0 otherwise, so size 2 gives mode 0.
                    AddNoteIconwithBackgroundColor{ if(size==1){ // adding ,storing color for highlight
                        add_NoteColor_Highlight(mainActivity,booknum,chapernum,verseIndex,
                            1,loginApisObj,showSnacBarShow) }
                        else{
                            add_NoteColor_Highlight(mainActivity,booknum,chapernum,verseIndex
                                ,0,loginApisObj,showSnacBarShow)
                        } } } }) }}}

@Composable
fun HighLightItem(index: Int,enable:Boolean=true,onClick: () -> Unit,ticksetter:String){
    // the chip colour is the hex code stored at this index
    val color = Color(android.graphics.Color.parseColor(utils.color_popup_highlight[index]))
    Card( modifier = Modifier
        .size(utils.circleshapeforcolor.dp)
        .padding(10.dp)
        .clickable(enabled = enable) {
            onClick() },
        shape = RoundedCornerShape(50),
        backgroundColor = color) {
        // The check mark is drawn only when ticksetter equals the hex string at this index.
        if(ticksetter==utils.color_popup_highlight[index]){
            Icon(painter = painterResource(R.drawable.check), contentDescription ="",
                modifier = Modifier.padding(6.dp),tint= Color.White ) } } }


@Composable
fun bottompopupview(mainActivity: MainActivity, navController: NavHostController, modifier: Modifier, BookmarkObj: Bookmark_viewModel,
                    darkmode: Boolean, loginApis_Obj: LoginApis, showSnacBarShow: () -> Unit, bookname:String, noteValueAssign:()-> Unit,
                    bottompopupviewLogic: (MainActivity) -> Unit, _listofbottompopup:StateFlow<BottomMenuList>,
) {


    // Values are collected only while the lifecycle is at least STARTED, and each new value
    // recomposes this popup.
    val listofbottompopup by _listofbottompopup.collectAsStateWithLifecycle()
    // This call runs during composition, so it runs again on every recomposition of this function.
    bottompopupviewLogic(mainActivity)
    val modifier = modifier.fillMaxWidth()
        .height(120.dp)

    val backgroundcolor = if (darkmode) Color.Black else Color.White
    Card(modifier = modifier, backgroundColor = backgroundcolor) {
        // While loading is true, the row is built by bottompopupviewLoading. Once it turns false,
        // the row is built from the collected list.
        if (listofbottompopup.loading) {
            LazyRow(
                content = bottompopupviewLoading(mainActivity),
            )
        } else {
            LazyRow(
                content = bottompopupviewList(listofbottompopup, mainActivity, darkmode, bookname, showSnacBarShow, BookmarkObj, loginApis_Obj, navController, noteValueAssign)
            )
        }
    }

    // The spacer has no size of its own. Padding of 15dp on every side makes it 30dp by 30dp below
    // the card.
    Spacer(Modifier.padding(15.dp))
}
