/*
 * Three touch stages, IDLE, PRESSED and RELEASED, declared in that order.
 */
package com.velrovan.thaiholybible.view.home

enum class TOUCHSTATE {
    IDLE,
    PRESSED,
    RELEASED,
}
