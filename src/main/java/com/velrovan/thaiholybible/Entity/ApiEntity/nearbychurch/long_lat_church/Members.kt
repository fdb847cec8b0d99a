/*
 * A church member's designation, name and number, all as strings.
 */
package com.velrovan.thaiholybible.Entity.ApiEntity.nearbychurch.long_lat_church

data class Members(
    val member_designation: String,
    val member_name: String,
    val member_number: String
)
