/*
 * Zero-argument callback that stores 2 in font_checker, highlighting FontSizeLabel.
 */
package com.velrovan.thaiholybible.view

import androidx.compose.runtime.MutableState

class FontCheckSetToTwo(private var font_checker: MutableState<Int>) : () -> Unit {
    override fun invoke() {
        font_checker.value=2
    }

}
