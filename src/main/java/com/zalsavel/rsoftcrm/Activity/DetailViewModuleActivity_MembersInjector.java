/*
 * Supplies DetailViewModuleActivity's WebAPI dependency for Dagger. Each injectMembers call asks
 * the Provider for a WebAPI and stores it through the static injectMWebAPI. That method assigns
 * the field directly and so relies on it not being private.
 */
package com.zalsavel.rsoftcrm.Activity;

import com.zalsavel.rsoftcrm.Web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailViewModuleActivity_MembersInjector implements MembersInjector<DetailViewModuleActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public DetailViewModuleActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<DetailViewModuleActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new DetailViewModuleActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(DetailViewModuleActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(DetailViewModuleActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
