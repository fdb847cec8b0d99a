/*
 * A one-field reply: only the result code of the call.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.musicPlayer_models.listenercount

data class listenercount(val result: String)
