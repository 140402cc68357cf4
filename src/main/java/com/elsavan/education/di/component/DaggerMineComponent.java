/*
 * Supplies MineFragment with a MinePresenter. The Builder needs a MineModule and an AppComponent
 * before build succeeds. The constructor calls initialize once to link providers. The
 * AppComponent's repository manager goes into the module's Model factory, and the module gives the
 * View. The presenter factory takes Model, View and the AppComponent's RxErrorHandler. inject puts
 * that presenter into the fragment's mPresenter field.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.MineModule;
import com.elsavan.education.di.module.MineModule_ProviderModelFactory;
import com.elsavan.education.di.module.MineModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.MineContract;
import com.elsavan.education.mvp.presenter.MinePresenter;
import com.elsavan.education.mvp.presenter.MinePresenter_Factory;
import com.elsavan.education.mvp.ui.fragments.MineFragment;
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
public final class DaggerMineComponent implements MineComponent {
  // An adapter over the AppComponent that calls repositoryManager() on every get.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<MineContract.Model> providerModelProvider;

  private Provider<MineContract.View> providerViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  // DoubleCheck caching means every inject through this component receives the same presenter.
  private Provider<MinePresenter> minePresenterProvider;

  private DaggerMineComponent(MineModule mineModuleParam, AppComponent appComponentParam) {

    initialize(mineModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final MineModule mineModuleParam,
      final AppComponent appComponentParam) {
    // Assignment order follows dependencies: a factory keeps the provider values it was given, so
    // those must be set first.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    // The Model is built on the first get and cached after that.
    this.providerModelProvider = DoubleCheck.provider(MineModule_ProviderModelFactory.create(mineModuleParam, repositoryManagerProvider));
    this.providerViewProvider = DoubleCheck.provider(MineModule_ProviderViewFactory.create(mineModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.minePresenterProvider = DoubleCheck.provider(MinePresenter_Factory.create(providerModelProvider, providerViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    // Sets mPresenter through BaseFragment_MembersInjector; the presenter comes from the cached
    // provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, minePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private MineModule mineModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder mineModule(MineModule mineModule) {
      // Null is rejected here with NullPointerException.
      this.mineModule = Preconditions.checkNotNull(mineModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public MineComponent build() {
      // build throws IllegalStateException naming the class when a required setter was skipped.
      Preconditions.checkBuilderRequirement(mineModule, MineModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerMineComponent(mineModule, appComponent);
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // A null repository manager throws NullPointerException with this message on each get.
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
      // Not cached: each get calls rxErrorHandler() again and rejects a null result.
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
