/*
 * Draws the share drawable tinted white. Being an object with an invoke operator, it is called as
 * WhiteShareIcon(), like a composable function.
 */
package com.velrovan.thaiholybible.view.nearbychurch

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.velrovan.thaiholybible.R

internal object WhiteShareIcon{
   @Composable
   operator fun invoke(){
       // With a null contentDescription, accessibility services skip this share icon, so any label
       // must come from the enclosing control.
       Icon(
           painter = painterResource(R.drawable.share),
           contentDescription = null,
           tint = Color.White,
       )
   }
}
