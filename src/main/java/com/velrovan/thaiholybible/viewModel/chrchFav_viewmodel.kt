package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

// The favourite churches (utils.chrchFav_viewmodel).
class chrchFav_viewmodel(application: Application) : AndroidViewModel(application)
