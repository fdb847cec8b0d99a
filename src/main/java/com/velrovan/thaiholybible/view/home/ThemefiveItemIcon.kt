/*
 * Draws the image resource of entry i in commonlist as a row icon, stretched to fill its bounds,
 * with no content description.
 */
package com.velrovan.thaiholybible.view.home

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.view.SettingEntitys

class ThemefiveItemIcon(private val commonlist: List<SettingEntitys>, private val i : Int) {

    @Composable
    operator fun invoke(){
        Image(painter = painterResource(id = commonlist[i].img), null,
            contentScale = ContentScale.FillBounds
        )
    }
}
