package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The calendar's festivals; its screens only pass it on (dao.local_festival_storage_dao holds them).
 */
class local_festival_srotage_viewmodel(application: Application) : AndroidViewModel(application)
