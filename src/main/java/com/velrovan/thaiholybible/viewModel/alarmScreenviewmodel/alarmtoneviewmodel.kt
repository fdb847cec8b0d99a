package com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.alarmclock.alarmToneSong
import com.velrovan.thaiholybible.databases.bibleDatabase

// The alarm tones (alarmtone_dao).
class alarmtoneviewmodel(application: Application) : AndroidViewModel(application) {
    private val toneDao = bibleDatabase.getInstance(application).alarmtoneDao()

    fun getSongDetailBySongId(songId: String): alarmToneSong = toneDao.getSongDetailBySongId(songId)
}
