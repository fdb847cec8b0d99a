/*
 * Counts a blink, stores the "onetimeblink" flag once the count exceeds two, re-enables touch and
 * advances index1.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.MainActivity

private class BlinkAndAdvanceAction(
    private val mainActivity: MainActivity
) : () -> Unit {
    override fun invoke() {
        blink = blink + 1

        if (blink > 2)
            utils.sharedHelper.putBoolean(mainActivity, "onetimeblink", true)

        istouchenable = 1
        // Wraps to 0 after the last background.
        if (index1 == utils.verseBackground.size - 1)
            index1 = 0
        else
            index1++
    }
}
