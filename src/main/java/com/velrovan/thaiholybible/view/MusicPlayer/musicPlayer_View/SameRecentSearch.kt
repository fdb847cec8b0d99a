package com.velrovan.thaiholybible.view.MusicPlayer.musicPlayer_View

// Matches a recent search entry with the same id and type.
class SameRecentSearch(
    private val newData: recentSearchList
):(recentSearchList)-> Boolean {
    /**
     * Only id and type are compared, so entries differing in image, name or time still match.
     */
    override fun invoke(entry:  recentSearchList): Boolean{
        return  entry.id == newData.id && entry.type == newData.type
    }
}
