package com.velrovan.thaiholybible.Entity.ApiEntity.reading_plan.planHitcount

// The reply to a plan's start being counted (apiPlanHitcount).
data class planhitcount(val result: String)
