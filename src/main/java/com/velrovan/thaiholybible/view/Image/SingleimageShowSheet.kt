/*
 * Click handler that copies the current page's image_id into the shared imageid and then opens the
 * modal bottom sheet, launching from the supplied scope.
 */
package com.velrovan.thaiholybible.view.image

import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import com.velrovan.thaiholybible.Entity.gentral_model.nativead_model
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class SingleimageShowSheet(
    private val urlwithad: Ref.ObjectRef<ArrayList<nativead_model>>,
    private val coroutineScope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val indexState: State<Int>,
) : Function0<Unit> {

   override fun invoke() {
        // When the list is null or empty, no coroutine starts and the sheet stays closed.
        if (!urlwithad.element.isNullOrEmpty()) {
            // indexState is read when the coroutine runs; with 2 entries and index 4, the id of
            // entry 0 is used.
            coroutineScope.launch {
                // Falls back to the first item when the current index is out of range
                imageid = urlwithad.element[if (urlwithad.element.size > indexState.value) indexState.value else 0].image_id
                // imageid is assigned before show() suspends, so it is already set while the sheet
                // animates open.
                sheetState.show()
            }
        }
   }
}
