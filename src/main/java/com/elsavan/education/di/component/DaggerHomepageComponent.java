/*
 * Supplies HomeFragment with a HomepagePresenter. The Builder requires both a HomepageModule and
 * an AppComponent. The private constructor calls initialize once to chain the providers. The
 * AppComponent's repository manager feeds the module's Model factory, and the module supplies the
 * View. The presenter factory combines Model, View and the AppComponent's RxErrorHandler. inject
 * then stores that presenter in the fragment's mPresenter field.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.HomepageModule;
import com.elsavan.education.di.module.HomepageModule_ProviderModelFactory;
import com.elsavan.education.di.module.HomepageModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.HomepageContract;
import com.elsavan.education.mvp.presenter.HomepagePresenter;
import com.elsavan.education.mvp.presenter.HomepagePresenter_Factory;
import com.elsavan.education.mvp.ui.fragments.HomeFragment;
import com.jess.arms.base.BaseFragment_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerHomepageComponent implements HomepageComponent {
  // Not cached: each get asks the AppComponent again.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<HomepageContract.Model> providerModelProvider;

  private Provider<HomepageContract.View> providerViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  // Wrapped in DoubleCheck, so this component creates at most one presenter and reuses it for
  // every inject call.
  private Provider<HomepagePresenter> homepagePresenterProvider;

  private DaggerHomepageComponent(HomepageModule homepageModuleParam, AppComponent appComponentParam) {

    initialize(homepageModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final HomepageModule homepageModuleParam,
      final AppComponent appComponentParam) {
    // Order matters: each factory captures the provider values passed to it when created, so a
    // provider must be assigned before any factory that takes it.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    // DoubleCheck runs the wrapped factory on the first get and returns the same Model afterwards.
    this.providerModelProvider = DoubleCheck.provider(HomepageModule_ProviderModelFactory.create(homepageModuleParam, repositoryManagerProvider));
    this.providerViewProvider = DoubleCheck.provider(HomepageModule_ProviderViewFactory.create(homepageModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.homepagePresenterProvider = DoubleCheck.provider(HomepagePresenter_Factory.create(providerModelProvider, providerViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  private HomeFragment injectHomeFragment(HomeFragment instance) {
    // Injecting two fragments with one component gives both the same presenter.
    BaseFragment_MembersInjector.injectMPresenter(instance, homepagePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private HomepageModule homepageModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder homepageModule(HomepageModule homepageModule) {
      // A null argument throws NullPointerException here rather than at build time.
      this.homepageModule = Preconditions.checkNotNull(homepageModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public HomepageComponent build() {
      // Throws IllegalStateException naming the class if its setter was never called.
      Preconditions.checkBuilderRequirement(homepageModule, HomepageModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerHomepageComponent(homepageModule, appComponent);
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Runs on every get. A null repositoryManager() throws NullPointerException with this
      // message instead of reaching the Model factory.
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      // Same pass-through as the repository adapter; the handler reaches the presenter only
      // through HomepagePresenter_Factory.
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
