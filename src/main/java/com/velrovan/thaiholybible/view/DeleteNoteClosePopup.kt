/*
 * Lambda that sets commonpopupvariable to utils.closeCommonPopup, the same assignment the bookmark
 * dialog's buttons make.
 */
package com.velrovan.thaiholybible.view

import com.velrovan.thaiholybible.view.home.commonpopupvariable

val DeleteNoteClosePopup = {
    commonpopupvariable.value = utils.closeCommonPopup
}
