/*
 * Injects the presenter into a BaseSupportActivity for Dagger. It holds a Provider of P, and each
 * injectMembers call takes one presenter from it and passes it to
 * BaseActivity_MembersInjector.injectMPresenter.
 */
package com.elsavan.education.base;

import com.jess.arms.base.BaseActivity_MembersInjector;
import com.jess.arms.mvp.IPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseSupportActivity_MembersInjector<P extends IPresenter> implements MembersInjector<BaseSupportActivity<P>> {
  private final Provider<P> mPresenterProvider;

  public BaseSupportActivity_MembersInjector(Provider<P> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <P extends IPresenter> MembersInjector<BaseSupportActivity<P>> create(
      Provider<P> mPresenterProvider) {
    return new BaseSupportActivity_MembersInjector<P>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseSupportActivity<P> instance) {
    // get() runs once per injection, and the provider's binding decides whether it returns a new
    // or a shared presenter.
    BaseActivity_MembersInjector.<P>injectMPresenter(instance, mPresenterProvider.get());
  }
}
