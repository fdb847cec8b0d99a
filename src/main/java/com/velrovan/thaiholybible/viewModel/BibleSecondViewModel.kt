package com.velrovan.thaiholybible.viewModel

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/**
 * The books of the second-language text (APPTHEME 3); its screens only pass it on.
 */
class BibleSecondViewModel(application: Application) : AndroidViewModel(application)
