/*
 * Koin definitions. The repositories are built with no arguments, and each view model is created
 * with the Application taken from androidApplication(), scoped to whichever ViewModelStore owner
 * asks for it.
 */
package com.velrovan.thaiholybible.dependence

import com.velrovan.thaiholybible.repository.api_rep.audiobible_rep
import com.velrovan.thaiholybible.repository.api_rep.homebanner_rep
import com.velrovan.thaiholybible.repository.api_rep.socialservice_rep
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.SocialService_viewModel
import com.velrovan.thaiholybible.viewModel.Apiviewmodel_viewmodel.audiobible_viewmodel
import com.velrovan.thaiholybible.viewModel.home_banner_festival_viewmodel
import org.koin.android.ext.koin.androidApplication
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// The app's repositories and view models as Koin definitions (MyApplication starts Koin with both).
fun getRepositoryModule(): Module = module {
    // single keeps one instance per Koin container, created on first request and reused by every
    // later injection.
    single { audiobible_rep() }
    single { homebanner_rep() }
    single { socialservice_rep() }
}

fun getViewModelModule(): Module = module {
    // androidApplication() resolves the Application given to Koin at start. It throws if Koin was
    // started without one.
    viewModel { audiobible_viewmodel(androidApplication()) }
    viewModel { home_banner_festival_viewmodel(androidApplication()) }
    viewModel { SocialService_viewModel(androidApplication()) }
}
