/*
 * Reports whether the pager's current page holds an ad entry, meaning an entry whose image_id
 * equals "ad".
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import com.google.accompanist.pager.PagerState
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class SingleimagePagerAd(
    private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>>,
    private val pagerState: PagerState
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        // A new derivedStateOf is built on every call, so reading its value simply gives the
        // current page at that moment.
        val index: State<Int> = derivedStateOf { pagerState.currentPage }
        return urlwithad.element[index.value].image_id == "ad"
    }

}
