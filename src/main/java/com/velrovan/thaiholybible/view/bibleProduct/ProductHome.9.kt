/*
 * Downloads the product image at productImgUrl in an AsyncTask-style task and shows
 * viewModel.circlealert while it runs. The decoded bitmap goes into viewModel.productBitmapShare.
 * On success it is scaled by getResizedBitmap, watermarked by mark, stored in bitmaptest, and
 * onFinished is called. Custom_AlertDialog shows a themed 150dp card in a dialog for as long as
 * openDialog is true.
 */
package com.velrovan.thaiholybible.view.bibleProduct

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.bitmaptest
import com.velrovan.thaiholybible.view.utils
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL


fun productBitmapConvert(viewModel: productViewmodel, onFinished: (() -> Unit)?= null) {

    var downloadedBitmap:Bitmap? = null
    object :
        utils.Companion.AsyncTaskCoroutine<Int?, Boolean>() {
        override fun onPreExecute() {
            super.onPreExecute()
            viewModel.circlealert.value = true
        }
        /**
         * Always returns true: the outcome is shown by whether productBitmapShare is null, since
         * decodeStream yields null for data it cannot decode and an IOException clears the value.
         */
        override fun doInBackground(vararg params: Int?) :Boolean{

            try {
                val url = URL(productImgUrl.value)
                val connection = FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
                connection.doInput = true
                connection.connect()
                val input = connection.inputStream
                 downloadedBitmap = BitmapFactory.decodeStream(input)
                viewModel.productBitmapShare.value = downloadedBitmap

            } catch (e: IOException) {
                viewModel.productBitmapShare.value = null
                e.printStackTrace()
            }

            return true
        }

        /**
         * productCheck and circlealert are reset even when the download failed, but the bitmap
         * flags and onFinished are only touched when a bitmap exists.
         */
        override fun onPostExecute(result: Boolean?) {
            super.onPostExecute(result)
            productCheck = true
            viewModel.circlealert.value = false
            if(viewModel.productBitmapShare.value!=null) {
                // A 1400x1000 download becomes 700x500 before the watermark is drawn.
                bitmaptest = mark(getResizedBitmap(viewModel.productBitmapShare.value!!,700))
                bitmapLoader.value = false
                downloadImg = true
                onFinished?.let { it() }
            }
        }
    }.execute()
    indexsforscreenn=2
}
/**
 * Scales so the longer side equals maxSize and keeps the aspect ratio, enlarging small images too;
 * 1000x2000 (ratio 0.5) gives 350x700.
 */
fun getResizedBitmap(image: Bitmap, maxSize: Int): Bitmap {
    var width = image.width
    var height = image.height
    val bitmapRatio = width.toFloat() / height.toFloat()

    // A square image takes the else branch, so 800x800 with maxSize 700 gives 700x700.
    if (bitmapRatio > 1) {
        width = maxSize
        height = (width / bitmapRatio).toInt()
    } else {
        height = maxSize
        width = (height * bitmapRatio).toInt()
    }
    return Bitmap.createScaledBitmap(image, width, height, true)
}
// Draws the app icon as a translucent watermark in the bottom-right corner.
fun mark(src: Bitmap): Bitmap {
    val width: Int = src.width
    val height: Int = src.height

    val result: Bitmap = Bitmap.createBitmap(width, height, src.config!!)
    val canvas: Canvas = Canvas(result)
    canvas.drawBitmap(src, 0f, 0f, null)


    val bitmap = BitmapFactory.decodeResource(utils.activity?.resources,
        R.drawable.playstoreicon)

    // The icon's longer side becomes 102, so on a 700x500 source a square icon is drawn at (598,
    // 398), touching both edges.
    val bitmapResize= getResizedBitmap(bitmap,102)

    val bWidth=src.width - bitmapResize.width
    val bHeight=src.height - bitmapResize.height

    val paint = Paint()
    // Alpha 100 of 255 sets how translucent the watermark is.
    paint.alpha = 100
    canvas.drawBitmap(bitmapResize, bWidth.toFloat(), bHeight.toFloat(), paint)



    val matrix = Matrix()
    val widthin: Float = 0.13f
    val width2 = width

    val heightin = 0.13f
    val height2 = height
    matrix.postScale(widthin, heightin)
    matrix.postTranslate(width2 - (width2 * widthin), height2 - (heightin * height2))
    return result
}

@Composable
fun Custom_AlertDialog(openDialog: MutableState<Boolean>)
{
    val dark = utils.sharedHelper.getBoolean(utils.activity!!, utils.dark)
    val theme =
        androidx.compose.ui.graphics.Color(Color.parseColor(utils.sharedHelper.getString(utils.activity!!, utils.theme)))
    if (openDialog.value) {


        AlertDialog(
            onDismissRequest = {
                    openDialog.value = false
            },
            buttons = {
                Card(modifier = Modifier
                    .width(150.dp)
                    .height(150.dp)) {
                    CustomAlertDialog21(color = theme)
                }
            },
            properties = DialogProperties(dismissOnBackPress = false,
                dismissOnClickOutside = false)
        )
    }

}
