package com.velrovan.thaiholybible.Entity.ApiEntity.SocialService_Api.GetAllUserDatas

// the notes, highlights and bookmarks the server keeps for an account; result "2" = session ended
data class getAllUserDatas(val result: String, val data: List<Data>)

// one verse of an account: its note, highlight colour and bookmark, each with its own flag (1 = set)
data class Data(
    val book_num: Int, val chapter_num: Int, val colorcode: String, val highlightstatus: Int, val id: Int,
    val notes: String, val notes_status: Int, val save_status: Int, val verse_num: Int, val version_id: Int
)
