/*
 * Gives ListModuleRecordsActivity its WebAPI when Dagger injects it. injectMembers pulls a WebAPI
 * from the Provider on each call and hands it to the static injectMWebAPI, which sets the
 * package-visible mWebAPI field directly.
 */
package com.zalsavel.rsoftcrm.Activity;

import com.zalsavel.rsoftcrm.Web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ListModuleRecordsActivity_MembersInjector implements MembersInjector<ListModuleRecordsActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public ListModuleRecordsActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<ListModuleRecordsActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new ListModuleRecordsActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(ListModuleRecordsActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(ListModuleRecordsActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
