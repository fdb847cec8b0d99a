/*
 * Volley error callback that only clears circularprogresstrue so observing Compose state
 * recomposes. The error details are ignored.
 */
package com.velrovan.thaiholybible.view.readingplans

import androidx.compose.runtime.MutableState

import com.android.volley.Response
import com.android.volley.VolleyError

class PlanErrorListener(val circularprogresstrue: MutableState<Boolean>) : Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError) {
        circularprogresstrue.value = false
    }
}
