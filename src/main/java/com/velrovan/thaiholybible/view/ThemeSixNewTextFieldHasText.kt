/*
 * Reports whether the shared search word currently holds any text.
 */
package com.velrovan.thaiholybible.view

private object ThemeSixNewTextFieldHasText : () -> Boolean {
    override fun invoke(): Boolean {
        return word.text.isNotEmpty()
    }
}
