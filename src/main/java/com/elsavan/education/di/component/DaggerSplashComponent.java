/*
 * Wires a SplashActivity to a SplashPresenter using Dagger. The Builder collects a SplashModule
 * and the app-wide AppComponent, and build() refuses to continue if either is missing. The
 * constructor runs initialize, which sets up three providers. The repository manager provider
 * reads from AppComponent on every request. The model and view providers are wrapped in
 * DoubleCheck, so each is made once per component. inject asks getSplashPresenter for a new
 * presenter, built from the cached model and view plus the RxErrorHandler from AppComponent, and
 * stores it in the activity through BaseActivity_MembersInjector.
 */
package com.elsavan.education.di.component;

import com.elsavan.education.di.module.SplashModule;
import com.elsavan.education.di.module.SplashModule_ProviderModelFactory;
import com.elsavan.education.di.module.SplashModule_ProviderViewFactory;
import com.elsavan.education.mvp.contract.SplashContract;
import com.elsavan.education.mvp.presenter.SplashPresenter;
import com.elsavan.education.mvp.ui.activity.SplashActivity;
import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.IRepositoryManager;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class DaggerSplashComponent implements SplashComponent {
  // Kept so getSplashPresenter can read the RxErrorHandler each time it runs; the repository
  // adapter holds its own reference.
  private final AppComponent appComponent;

  // Forwards every get to AppComponent.repositoryManager() without caching; only the model factory
  // uses it.
  private Provider<IRepositoryManager> repositoryManagerProvider;

  // Once-only wrapper: the first get builds the model through SplashModule, and later calls return
  // that same object.
  private Provider<SplashContract.Model> providerModelProvider;

  private Provider<SplashContract.View> providerViewProvider;

  private DaggerSplashComponent(SplashModule splashModule, AppComponent appComponentParam) {
    this.appComponent = appComponentParam;
    initialize(splashModule, appComponentParam);
  }

  public static Builder builder() {
    return new Builder();
  }

  // Nothing is cached here, so every call builds a new presenter. Two injections from one
  // component still share the model and view, because those come from the DoubleCheck providers. A
  // null RxErrorHandler from AppComponent becomes a NullPointerException.
  private SplashPresenter getSplashPresenter() {
    return new SplashPresenter(providerModelProvider.get(), providerViewProvider.get(), Preconditions.checkNotNull(appComponent.rxErrorHandler(), "Cannot return null from a non-@Nullable component method"));
  }

  @SuppressWarnings("unchecked")
  private void initialize(final SplashModule splashModule, final AppComponent appComponentParam) {
    // The repository provider must be assigned first, because the model factory captures the
    // provider reference it is given and does not read this field later.
    this.repositoryManagerProvider = new com_jess_arms_di_component_AppComponent_repositoryManager(appComponentParam);
    this.providerModelProvider = DoubleCheck.provider(SplashModule_ProviderModelFactory.create(splashModule, repositoryManagerProvider));
    this.providerViewProvider = DoubleCheck.provider(SplashModule_ProviderViewFactory.create(splashModule));
  }

  @Override
  public void inject(SplashActivity activity) {
    injectSplashActivity(activity);
  }

  // Sets the activity's mPresenter to a freshly built presenter and returns the same activity.
  private SplashActivity injectSplashActivity(SplashActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, getSplashPresenter());
    return instance;
  }

  public static final class Builder {
    private SplashModule splashModule;

    private AppComponent appComponent;

    private Builder() {
    }

    public Builder splashModule(SplashModule splashModule) {
      this.splashModule = Preconditions.checkNotNull(splashModule);
      return this;
    }

    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Both setters must have been called. The setters already reject null, and
     * checkBuilderRequirement throws IllegalStateException naming whichever module class is still
     * unset.
     */
    public SplashComponent build() {
      Preconditions.checkBuilderRequirement(splashModule, SplashModule.class);
      Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
      return new DaggerSplashComponent(splashModule, appComponent);
    }
  }

  // Adapts the component method repositoryManager() to the Provider interface, turning a null
  // return into a NullPointerException with the given message.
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
