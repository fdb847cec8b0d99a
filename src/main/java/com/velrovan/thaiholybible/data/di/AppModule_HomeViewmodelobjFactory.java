/*
 * Supplies homeViewmodel objects to Dagger: get() and the static homeViewmodelobj() both obtain
 * one from AppModule.INSTANCE, while create() returns one shared factory.
 */
package com.velrovan.thaiholybible.data.di;

import com.velrovan.thaiholybible.view.home.homeViewmodel;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppModule_HomeViewmodelobjFactory implements Factory<homeViewmodel> {
  @Override
  public homeViewmodel get() {
    return homeViewmodelobj();
  }

  public static AppModule_HomeViewmodelobjFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static homeViewmodel homeViewmodelobj() {
    // checkNotNullFromProvides throws if the provider method returns null, so callers never
    // receive null here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.homeViewmodelobj());
  }

  private static final class InstanceHolder {
    private static final AppModule_HomeViewmodelobjFactory INSTANCE = new AppModule_HomeViewmodelobjFactory();
  }
}
