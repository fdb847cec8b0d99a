package com.velrovan.thaiholybible.Entity.ApiEntity.biblestorys.Newquestion

// The questions of a story category (utils.responce_question); nothing reads its fields yet.
class questions
