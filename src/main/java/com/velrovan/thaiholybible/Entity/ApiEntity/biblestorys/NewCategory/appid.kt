package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.NewCategory

// The story categories of an app (utils.resonce); nothing reads its fields yet.
class appid
