/*
 * Adapts LoginModule.providerModel to a Dagger Provider of LoginContract.Model. get draws the
 * repository manager from its provider at call time and passes it to the static providerModel,
 * which delegates to the module and rejects null. No result is kept, so repeated get calls invoke
 * the module each time.
 */
package com.elsavan.education.di.module;

import com.elsavan.education.mvp.contract.LoginContract;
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
public final class LoginModule_ProviderModelFactory implements Factory<LoginContract.Model> {
  private final LoginModule module;

  private final Provider<IRepositoryManager> repositoryManagerProvider;

  public LoginModule_ProviderModelFactory(LoginModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    this.module = module;
    this.repositoryManagerProvider = repositoryManagerProvider;
  }

  @Override
  public LoginContract.Model get() {
    // Resolves the repository dependency on each call, so the provider passed to the constructor
    // is only used here.
    return providerModel(module, repositoryManagerProvider.get());
  }

  public static LoginModule_ProviderModelFactory create(LoginModule module,
      Provider<IRepositoryManager> repositoryManagerProvider) {
    return new LoginModule_ProviderModelFactory(module, repositoryManagerProvider);
  }

  // Usable without a factory instance. A null return from the module is turned into a
  // NullPointerException carrying this message.
  public static LoginContract.Model providerModel(LoginModule instance,
      IRepositoryManager repositoryManager) {
    return Preconditions.checkNotNull(instance.providerModel(repositoryManager), "Cannot return null from a non-@Nullable @Provides method");
  }
}
