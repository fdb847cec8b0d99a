/*
 * Pairs a plan label with its count, both kept as strings.
 */
package com.velrovan.thaiholybible.view.readingplans

data class PlanCount(val plans: String, val count: String) {
    override fun toString(): String = "com(plans=$plans, count=$count)"
}
