package com.velrovan.thaiholybible.view

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector4D
import androidx.compose.animation.core.tween
import androidx.compose.ui.graphics.Color

// Flashes to destinationColor, fades back to a faint theme tint, then notifies the caller
suspend fun highlightMenuItem(color: Animatable<Color, AnimationVector4D>, destinationColor: Color, themeColor: Color, menuHighLighter: () -> Unit){
  // The two 1000 ms steps run one after the other, so the whole highlight takes about two seconds.
  color.animateTo(destinationColor, animationSpec = tween(1000));
  color.animateTo(themeColor.copy(0.1f), animationSpec = tween(1000));
  // Runs only after both animations finish; if the calling coroutine is cancelled first, it is
  // never called.
  menuHighLighter();
}
