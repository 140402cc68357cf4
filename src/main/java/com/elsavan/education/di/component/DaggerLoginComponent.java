/*
 * Supplies DomainLoginActivity with a LoginPresenter. The Builder takes a LoginModule and an
 * AppComponent, and build refuses to continue unless both are set. initialize links the providers
 * once. The repository manager feeds the module's Model factory, and the module gives the View.
 * The presenter factory combines both with the AppComponent's RxErrorHandler. inject writes the
 * resulting presenter into the activity's mPresenter field.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.LoginModule;
import com.elsavan.education.di.module.LoginModule_ProviderModelFactory;
import com.elsavan.education.di.module.LoginModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.LoginContract;
import com.elsavan.education.mvp.presenter.LoginPresenter;
import com.elsavan.education.mvp.presenter.LoginPresenter_Factory;
import com.elsavan.education.mvp.ui.activity.user.DomainLoginActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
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
public final class DaggerLoginComponent implements LoginComponent {
  // Fetched afresh from the AppComponent on each get; no caching at this level.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<LoginContract.Model> providerModelProvider;

  private Provider<LoginContract.View> providerViewProvider;

  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  // DoubleCheck-wrapped, so one component instance yields a single LoginPresenter.
  private Provider<LoginPresenter> loginPresenterProvider;

  private DaggerLoginComponent(LoginModule loginModuleParam, AppComponent appComponentParam) {

    initialize(loginModuleParam, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final LoginModule loginModuleParam,
      final AppComponent appComponentParam) {
    // Providers are assigned before the factories that consume them, because each create call
    // captures the provider values as they are at that moment.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.providerModelProvider = DoubleCheck.provider(LoginModule_ProviderModelFactory.create(loginModuleParam, repositoryManagerProvider));
    // The View is cached like the Model, so the presenter and any later get share one View object.
    this.providerViewProvider = DoubleCheck.provider(LoginModule_ProviderViewFactory.create(loginModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponentParam);
    this.loginPresenterProvider = DoubleCheck.provider(LoginPresenter_Factory.create(providerModelProvider, providerViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(DomainLoginActivity domainLoginActivity) {
    injectDomainLoginActivity(domainLoginActivity);
  }

  private DomainLoginActivity injectDomainLoginActivity(DomainLoginActivity instance) {
    // BaseActivity_MembersInjector sets mPresenter. A second inject on this component passes the
    // same cached presenter.
    BaseActivity_MembersInjector.injectMPresenter(instance, loginPresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private LoginModule loginModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder loginModule(LoginModule loginModule) {
      // A null module is rejected at once with NullPointerException.
      this.loginModule = Preconditions.checkNotNull(loginModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    public LoginComponent build() {
      // Missing either setter call makes build throw IllegalStateException naming that class.
      Preconditions.checkBuilderRequirement(loginModule, LoginModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerLoginComponent(loginModule, appComponent);
    }
  }

  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      // Called on each get; a null return from the AppComponent throws NullPointerException with
      // this message.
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
      // Mirrors the repository adapter: no caching, and a null handler is rejected.
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
