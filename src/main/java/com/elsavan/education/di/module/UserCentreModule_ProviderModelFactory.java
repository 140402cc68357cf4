/*
 * Adapts UserCentreModule.providerModel to a Dagger Provider of UserCenterContract.Model. get
 * fetches the repository manager when called and passes it to the static providerModel, which
 * calls the module and rejects null. The factory caches nothing; DaggerUserCentreComponent wraps
 * it in DoubleCheck, so one model serves the shared presenter.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.UserCenterContract;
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
public final class UserCentreModule_ProviderModelFactory implements Factory<UserCenterContract.Model> {
  private final UserCentreModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public UserCentreModule_ProviderModelFactory(UserCentreModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public UserCenterContract.Model get() {
    // The repository manager comes from the provider at call time, not from a value captured at
    // construction.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static UserCentreModule_ProviderModelFactory create(UserCentreModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new UserCentreModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  // Callable without a factory; a null model from UserCentreModule is turned into a
  // NullPointerException with this message.
  public static UserCenterContract.Model providerModel(UserCentreModule instance,
      IRepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
