/*
 * Applies one of the fonts packaged with the app when its list entry is tapped. The entry text is
 * saved through sharedHelper under the fontis key and read back into the shared name state. It is
 * then mapped to a font resource that replaces the shared FontFamily.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily

import com.velrovan.thaiholybible.view.utils.Companion.fontsetter
import com.velrovan.thaiholybible.MainActivity
import com.velrovan.thaiholybible.R
import com.velrovan.thaiholybible.view.utils.Companion.fontis
import com.velrovan.thaiholybible.view.utils.Companion.sharedHelper

import kotlin.jvm.internal.Ref

class FontSelectClick(
    private val mainActivity: MainActivity,
    private val textlist: Ref.ObjectRef<List<fontsetter>>,
    private val index: Int,
    private val valuegetter: MutableState<String>,
    private val fonterFamily: MutableState<FontFamily>
):
    () -> Unit {
        override fun invoke() {
            sharedHelper.putString(mainActivity,fontis,textlist.element[index].text)
            // The name shown is the value read back from storage, not the list text directly. The
            // !! throws if nothing comes back for fontis.
            valuegetter.value= sharedHelper.getString(mainActivity, fontis)!!
            // The first name is matched against a localized string resource and the rest against
            // fixed literals, all case-sensitively. For example, "Athelas" picks athelasregular,
            // while "athelas" matches nothing and reaches the final branch.
            if (valuegetter.value==mainActivity.resources.getString(R.string.fontfamily_euphemia)) {
                fonterFamily.value =  FontFamily(Font(R.font.regular ))
            } else if (valuegetter.value=="Athelas"){
                fonterFamily.value =  FontFamily(Font(R.font.athelasregular ))
            }
            else if (valuegetter.value=="PlayfairDisplay"){
                fonterFamily.value =  FontFamily(Font(R.font.playfairdisplayregular ))
            }
            else if (valuegetter.value=="OpenSans"){
                fonterFamily.value =  FontFamily(Font(R.font.opensans ))
            }
            else if (valuegetter.value=="AmericanTypewriter"){
                fonterFamily.value =  FontFamily(Font(R.font.americantypewriterregular ))
            }
            else if (valuegetter.value=="FlamaSemicondensed"){
                fonterFamily.value =  FontFamily(Font(R.font.flamasemicondensed ))
            }
            else {
                // Any other name falls back to Gill Sans
                fonterFamily.value =  FontFamily(Font(R.font.gillsansmedium))
            }
        }

}
