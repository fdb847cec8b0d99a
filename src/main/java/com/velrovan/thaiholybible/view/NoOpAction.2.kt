package com.velrovan.thaiholybible.view

/** Callback that does nothing. */
internal val NoOpAction: () -> Unit = {}
