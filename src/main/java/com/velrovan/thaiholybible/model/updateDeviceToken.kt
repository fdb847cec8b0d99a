/*
 * The device token update returns only a result text, and that text may be null.
 */
package com.velrovan.thaiholybible.model

data class updateDeviceToken(val result: String?)
