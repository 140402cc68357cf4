/*
 * Supplies the user-info screen's presenter during Dagger member injection. Each time
 * injectMembers runs it asks the provider given at creation for a presenter, and the base
 * activity's injector stores it in the activity.
 */
package com.elsavan.education.mvp.ui.activity.user;

import com.elsavan.education.mvp.presenter.UserCentrePresenter;
import com.jess.arms.base.BaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("ALL")
public final class UserInfoActivity_MembersInjector implements MembersInjector<UserInfoActivity> {
  private final Provider<UserCentrePresenter> mPresenterProvider;

  public UserInfoActivity_MembersInjector(Provider<UserCentrePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<UserInfoActivity> create(
      Provider<UserCentrePresenter> mPresenterProvider) {
    return new UserInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(UserInfoActivity instance) {
    // Whether the presenter is fresh or shared is up to the provider; nothing here caches it.
    BaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
