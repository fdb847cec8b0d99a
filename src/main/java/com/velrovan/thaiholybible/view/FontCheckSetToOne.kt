/*
 * Zero-argument callback that stores 1 in font_checker, highlighting FontFamilyLabel.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

class FontCheckSetToOne(private var font_checker: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        font_checker.value=1
    }

}
