package com.velrovan.thaiholybible.viewmodel.api

import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** The text quotes screens hand this view model on; they call none of its members. */
class Textquotes_viewmodel(application: Application) : AndroidViewModel(application)
