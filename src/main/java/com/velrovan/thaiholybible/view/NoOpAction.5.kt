/*
 * Lambda with an empty body; invoking it has no effect.
 */
package com.velrovan.thaiholybible.view

private val NoOpAction: () -> Unit = {}
