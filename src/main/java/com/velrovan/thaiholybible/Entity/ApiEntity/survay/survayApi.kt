package com.velrovan.thaiholybible.Entity.ApiEntity.survay

// the surveys of an app; result "0" = none
data class survayApi(val result: String, val data: List<Data>)

// a survey and the app versions it is shown to (Survay reads a blank one as "0")
data class Data(val survey_id: String, val starting_ver_no: String?, val ending_ver_no: String?)
