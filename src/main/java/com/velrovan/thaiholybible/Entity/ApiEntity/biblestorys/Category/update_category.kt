package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Category

// A story category update (utils.update_responce_cat); nothing reads its fields yet.
class update_category
