package com.velrovan.thaiholybible.Entity.ApiEntity.audiobible

// the config's promotion block; the app reads none of its fields
class Promotion
