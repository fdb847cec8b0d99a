/*
 * A Hilt module installed in the singleton component. The provider has no scope annotation, so
 * each injection gets a new homeViewmodel built by its no-argument constructor.
 */
package com.velrovan.thaiholybible.data.di

import com.velrovan.thaiholybible.view.home.homeViewmodel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

// Hilt's binding of the home screen's view model (kapt generates AppModule_HomeViewmodelobjFactory).
@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Provides
    fun homeViewmodelobj(): homeViewmodel = homeViewmodel()
}
