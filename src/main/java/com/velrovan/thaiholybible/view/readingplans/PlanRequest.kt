/*
 * POSTs the current plan id to the URL in plan_url. The string reply goes to PlanResponseListener
 * and failures go to PlanErrorListener.
 */
package com.velrovan.thaiholybible.view.readingplans

import com.android.volley.toolbox.StringRequest

import kotlin.jvm.internal.Ref

class PlanRequest(
    plan_url: Ref.ObjectRef<String>,
    private val currentPlanId: String,
    listener: PlanResponseListener,
    errorListener: PlanErrorListener
) :
    StringRequest(Method.POST, plan_url.element, listener, errorListener) {
    /**
     * Volley form-encodes this map as the request body.
     */
    override fun getParams(): Map<String, String> {
        val params: MutableMap<String, String> = HashMap()
        params["plan_id"] = currentPlanId
        return params
    }
}
