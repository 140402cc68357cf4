/*
 * Supplies UserInfoActivity and ResetPwdActivity with a UserCentrePresenter through Dagger. The
 * Builder requires a UserCentreModule and the shared AppComponent, and the constructor hands both
 * to initialize. initialize chains the providers. The repository manager and RxErrorHandler are
 * read from AppComponent on demand. The model and view come from the module, and
 * UserCentrePresenter_Factory combines those three into the presenter. Model, view and presenter
 * are each wrapped in DoubleCheck, so one component instance gives the same presenter to every
 * activity it injects.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.UserCentreModule;
import com.elsavan.education.di.module.UserCentreModule_ProviderModelFactory;
import com.elsavan.education.di.module.UserCentreModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.UserCenterContract;
import com.elsavan.education.mvp.presenter.UserCentrePresenter;
import com.elsavan.education.mvp.presenter.UserCentrePresenter_Factory;
import com.elsavan.education.mvp.ui.activity.user.ResetPwdActivity;
import com.elsavan.education.mvp.ui.activity.user.UserInfoActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerUserCentreComponent implements UserCentreComponent {
  // Assigned only in initialize. Each later provider captures the earlier ones, so the assignments
  // must stay in dependency order.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  private Provider<UserCenterContract.Model> providerModelProvider;

  private Provider<UserCenterContract.View> providerViewProvider;

  // Reads AppComponent.rxErrorHandler() again on every get; there is no caching at this level.
  private Provider<RxErrorHandler> rxErrorHandlerProvider;

  // Once-only presenter: the first get builds it, and both inject paths then receive that same
  // object. UserInfoActivity and ResetPwdActivity injected from one component therefore share
  // presenter state.
  private Provider<UserCentrePresenter> userCentrePresenterProvider;

  // The AppComponent is not stored on the component itself; it lives on only inside the two
  // adapter providers built in initialize.
  private DaggerUserCentreComponent(UserCentreModule userCentreModuleParam,
      AppComponent appComponent) {

    initialize(userCentreModuleParam, appComponent);
  }

  public static Builder builder() {
    return new Builder();
  }

  // The presenter factory receives the three provider objects themselves. Moving its assignment
  // above any of them would hand it null references.
  @SuppressWarnings("unchecked")
  private void initialize(final UserCentreModule userCentreModuleParam,
      final AppComponent appComponent) {
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponent);
    this.providerModelProvider = DoubleCheck.provider(UserCentreModule_ProviderModelFactory.create(userCentreModuleParam, repositoryManagerProvider));
    this.providerViewProvider = DoubleCheck.provider(UserCentreModule_ProviderViewFactory.create(userCentreModuleParam));
    this.rxErrorHandlerProvider = new com_jess_arms_di_component_AppComponent_rxErrorHandler(appComponent);
    this.userCentrePresenterProvider = DoubleCheck.provider(UserCentrePresenter_Factory.create(providerModelProvider, providerViewProvider, rxErrorHandlerProvider));
  }

  @Override
  public void inject(UserInfoActivity activity) {
    injectUserInfoActivity(activity);
  }

  // Gives the activity the scoped presenter. The first injection from this component triggers
  // construction of the presenter, and with it the model and view.
  private UserInfoActivity injectUserInfoActivity(UserInfoActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userCentrePresenterProvider.get());
    return instance;
  }

  @Override
  public void inject(ResetPwdActivity activity) {
    injectResetPwdActivity(activity);
  }

  // Receives the same presenter object that UserInfoActivity gets from this component instance.
  private ResetPwdActivity injectResetPwdActivity(ResetPwdActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, userCentrePresenterProvider.get());
    return instance;
  }

  public static final class Builder {
    private UserCentreModule userCentreModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder userCentreModule(UserCentreModule userCentreModule) {
      this.userCentreModule = Preconditions.checkNotNull(userCentreModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * The setters already reject null, and these checks throw IllegalStateException if either
     * setter was never called.
     */
    public UserCentreComponent build() {
      Preconditions.checkBuilderRequirement(userCentreModule, UserCentreModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerUserCentreComponent(userCentreModule, appComponent);
    }
  }

  // Adapts AppComponent.rxErrorHandler() to a Provider, throwing NullPointerException with this
  // message if the method returns null.
  private static class com_jess_arms_di_component_AppComponent_rxErrorHandler implements Provider<RxErrorHandler> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_rxErrorHandler(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RxErrorHandler get() {
      return Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method");
    }
  }

  // Adapts AppComponent.repositoryManager() to a Provider; a null return fails with
  // NullPointerException rather than reaching the model factory.
  private static class com_jess_arms_di_component_AppComponent_repositoryManager implements Provider<IRepositoryManager> {
    private final AppComponent appComponent;

    com_jess_arms_di_component_AppComponent_repositoryManager(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public IRepositoryManager get() {
      return Preconditions.checkNotNull(appComponent.repositoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
