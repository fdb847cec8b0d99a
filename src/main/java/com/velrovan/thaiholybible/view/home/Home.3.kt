/*
 * Two composables draw small cards for a home-screen book row. BookSerialNumber shows a book's
 * one-based position on a card coloured from a colour string. bookchapterreadcount shows what
 * percent of a book's chapters the marker counts as read. It reads the shared readName list, the
 * darkmode state and the utils theme flags.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.velrovan.thaiholybible.getNonScaledSp
import com.velrovan.thaiholybible.view.utils
import com.velrovan.thaiholybible.viewModel.mark_viewModel

/**
 * The card is square on the left and rounded on the right. background_color_object must be a
 * string that android.graphics.Color.parseColor accepts, such as "#RRGGBB", or parseColor throws.
 */
@Composable
fun BookSerialNumber(background_color_object:String,index:Int,fontfamily: FontFamily){
    Card(
        modifier = Modifier
            .wrapContentSize()
            .width(55.dp),
        shape = RoundedCornerShape(
            topStart = 0.dp,
            topEnd = 20.dp,
            bottomEnd = 20.dp,
            bottomStart = 0.dp
        ),
        backgroundColor = Color(
            android.graphics.Color.parseColor(background_color_object)
        )
    ){
        // index is zero-based, so index 0 is shown as "1".
        Text(
            text = "${index+1}",
            fontSize = (20.getNonScaledSp()),
            color = Color.White,
            textAlign = TextAlign.Center,
            fontWeight = FontWeight.Bold,
            fontFamily = fontfamily,
            modifier = Modifier.padding(
                start = 2.dp,
                top = 10.dp,
                end = 5.dp,
                bottom = 10.dp
            )
        )
    }
}
@Composable
fun bookchapterreadcount(index: Int, marker:mark_viewModel, fontfamily: FontFamily){
    // Nothing is drawn when no chapters are counted. getCount is called again on the next line to
    // get the value.
    if (marker.getCount(readName[index].book_num) != 0 ){
        val count = marker.getCount(readName[index].book_num)
        // The percent uses integer division, so 2 read of 3 chapters gives 200/3 = 66 and shows
        // "66%".
        val chapter_count =readName[index].chapter_count
        // Theme 8 gets a transparent card with no elevation. Other themes use black in dark mode
        // and white otherwise.
        val cardcolor= if(utils.APPTHEME==8) Color.Transparent else if (darkmode.value) Color.Black else Color.White
        // Inner text padding is 7dp when APPTYPE is 2 and 14dp otherwise.
        Card(
            modifier = Modifier
                .wrapContentSize()
                .padding(
                    start = 0.dp,
                    top = 0.dp,
                    end = 20.dp,
                    bottom = 0.dp
                ),
            shape = RoundedCornerShape(10.dp),
            backgroundColor = cardcolor,
            elevation = if(utils.APPTHEME==8) 0.dp else 8.dp
        ){
            // Share of the book's chapters that have been read, in percent
            Text(
                text = "${Math.round((count *100/chapter_count).toDouble()).toString()}%",
                fontFamily = fontfamily,
                color = Color.Green,
                textAlign = TextAlign.Center,
                modifier =   Modifier.padding((if (utils.APPTYPE==2) 7 else 14).dp)
            )
        }
    }
}
