/*
 * Handles the report tap on a post. The auth check runs the given block, which launches in the
 * held scope and, when report reasons exist, stores the post id and opens the report popup.
 */
package com.velrovan.thaiholybible.view.PrayerRequest

import androidx.compose.animation.core.MutableTransitionState

import com.velrovan.thaiholybible.Entity.ApiEntity.prayer_request.prayerreqpostModelClassData

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import kotlin.jvm.internal.Ref

class RequestCardReportAction(private val onClickCheckIsAuthUser: (() -> Unit) -> Unit, private val scope: Ref.ObjectRef<CoroutineScope>, private val post: prayerreqpostModelClassData, private val reportpop: MutableTransitionState<Boolean>) : Function0<Unit> {

    override fun invoke() {
        onClickCheckIsAuthUser{
                scope.element.launch() {
                    // With a null or empty reason list nothing changes and the popup stays closed.
                    if (!reportlist.isNullOrEmpty()) {
                        clickedpostid = post.post_id
                        reportpop.targetState = true
                    }
                }
            }

    }
}
