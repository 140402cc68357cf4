/*
 * Adapts SplashModule.providerModel to a Dagger Provider of SplashContract.Model. get obtains the
 * repository manager at call time and passes it to the static providerModel, which calls the
 * module and rejects null. The factory keeps no result; DaggerSplashComponent wraps it in
 * DoubleCheck so the model is built only once per component.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.SplashContract;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SplashModule_ProviderModelFactory implements Factory<SplashContract.Model> {
  private final SplashModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public SplashModule_ProviderModelFactory(SplashModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public SplashContract.Model get() {
    // Each call reads the repository provider. In DaggerSplashComponent that provider in turn
    // calls AppComponent.repositoryManager().
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static SplashModule_ProviderModelFactory create(SplashModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new SplashModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  // Static, checked path from a module plus a repository manager to a model; a null from
  // SplashModule throws NullPointerException with this message.
  public static SplashContract.Model providerModel(SplashModule instance,
      IRepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
