/*
 * Adapts HomepageModule.providerModel to a Dagger Provider of HomepageContract.Model. get resolves
 * the repository manager from its provider at call time and passes it to the static providerModel,
 * which calls the module and rejects a null result. Nothing is cached here, so each get builds a
 * new HomepageModel unless the factory is wrapped in a caching provider such as DoubleCheck.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.HomepageContract;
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
public final class HomepageModule_ProviderModelFactory implements Factory<HomepageContract.Model> {
  private final HomepageModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public HomepageModule_ProviderModelFactory(HomepageModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public HomepageContract.Model get() {
    // The repository manager is fetched lazily on each call, not once at construction.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static HomepageModule_ProviderModelFactory create(HomepageModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new HomepageModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  // Static, so a caller holding a module and a repository manager can get a checked model without
  // building a factory. A null from the module becomes a NullPointerException with this message.
  public static HomepageContract.Model providerModel(HomepageModule instance,
      IRepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
