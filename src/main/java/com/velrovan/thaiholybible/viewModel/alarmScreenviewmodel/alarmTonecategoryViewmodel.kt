package com.velrovan.thaiholybible.viewModel.alarmScreenviewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.databases.bibleDatabase

// The categories of the alarm tones (alarmtone_dao).
class alarmTonecategoryViewmodel(application: Application) : AndroidViewModel(application) {
    private val toneDao = bibleDatabase.getInstance(application).alarmtoneDao()

    fun checkIfTheCategoryIdAvilable(categoryId: String): Boolean = toneDao.checkIfTheCategoryIdAvilable(categoryId)
}
