/*
 * Pairs a filter chip's label with its day count and exposes both again under alias getters.
 */
package com.velrovan.thaiholybible.model

// A chip of the plans' length filter: its label and the day count it filters by ("0": all).
data class plandurations(val day: String, val id: String) {
    // the names ReadingPlansLazyRowContent reads
    val count: String get() = id
    val plans: String get() = day
}
