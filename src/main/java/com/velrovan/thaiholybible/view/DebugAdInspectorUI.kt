/*
 * A debug-only composable that launches the Mobile Ads inspector.
 */
package com.velrovan.thaiholybible.view

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.android.gms.ads.MobileAds

/** In debug mode, opens the Mobile Ads ad inspector once. */
@Composable
fun DebugAdInspectorUI(context: Context) {
    if (!utils.isDebugmode) return
    // LaunchedEffect keyed on Unit runs once each time the composable enters composition, not on
    // every recomposition. An error on close is printed to standard output.
    LaunchedEffect(Unit) {
        MobileAds.openAdInspector(context) { error -> error?.let { println("Ad inspector closed: ${it.message}") } }
    }
}
