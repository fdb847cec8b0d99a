package com.velrovan.thaiholybible.viewModel.readingBibleViewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.velrovan.thaiholybible.Entity.roomEntity.reading_bible_Entitys.planday_activity
import com.velrovan.thaiholybible.databases.bibleDatabase

/** The readings of a plan's days. */
class readingplanactivity_viewmodel(application: Application) : AndroidViewModel(application) {
    private val dao = bibleDatabase.getInstance(application).plandayActivityDao()

    fun getplandayactivity_details(planId: String): List<planday_activity> = dao.getplandayactivity_details(planId)

    fun getParticularPlanactivityandParticularday(planId: String, day: Int): List<planday_activity> =
        dao.getParticularPlanactivityandParticularday(planId, day)
}
