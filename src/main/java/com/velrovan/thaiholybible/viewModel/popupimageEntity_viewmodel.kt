package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

// The popup images (popupimage_dao) of the daily verse area; the reading plans' screens only
// hold it. Its members come with that area.
class popupimageEntity_viewmodel(application: Application) : AndroidViewModel(application)
