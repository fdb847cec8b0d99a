/*
 * Two-valued event naming whether a popup closes or opens.
 */
package com.velrovan.thaiholybible.view.home

enum class PopUpOpenCloseEvent {
    CLOSE,
    OPEN
}
