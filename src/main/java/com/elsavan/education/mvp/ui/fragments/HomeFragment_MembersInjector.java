/*
 * Supplies HomeFragment's presenter: create wraps a Provider, and each injectMembers call takes
 * one HomepagePresenter from that provider and passes it to
 * BaseFragment_MembersInjector.injectMPresenter to set on the fragment.
 */
package com.elsavan.education.mvp.ui.fragments;

import com.elsavan.education.mvp.presenter.HomepagePresenter;
import com.jess.arms.base.BaseFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomepagePresenter> mPresenterProvider;

  public HomeFragment_MembersInjector(Provider<HomepagePresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeFragment> create(
      Provider<HomepagePresenter> mPresenterProvider) {
    return new HomeFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
