/*
 * Hands DomainLoginActivity its LoginPresenter through Dagger. create and the constructor only
 * store the provider. Each injectMembers call asks the provider for a presenter and passes it,
 * with the activity, to BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elsavan.education.mvp.ui.activity.user;

import com.elsavan.education.mvp.presenter.LoginPresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DomainLoginActivity_MembersInjector implements MembersInjector<DomainLoginActivity> {
  private final Provider<LoginPresenter> mPresenterProvider;

  public DomainLoginActivity_MembersInjector(Provider<LoginPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DomainLoginActivity> create(
      Provider<LoginPresenter> mPresenterProvider) {
    return new DomainLoginActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DomainLoginActivity instance) {
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
