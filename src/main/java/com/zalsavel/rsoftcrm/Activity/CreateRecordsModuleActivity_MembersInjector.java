/*
 * Fills CreateRecordsModuleActivity's mWebAPI field when Dagger injects an instance. injectMembers
 * takes a WebAPI from the Provider on every call and passes it to the static injectMWebAPI, which
 * writes the package-visible field directly.
 */
package com.zalsavel.rsoftcrm.Activity;

import com.zalsavel.rsoftcrm.Web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateRecordsModuleActivity_MembersInjector implements MembersInjector<CreateRecordsModuleActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public CreateRecordsModuleActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<CreateRecordsModuleActivity> create(
      Provider<WebAPI> mWebAPIProvider) {
    return new CreateRecordsModuleActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(CreateRecordsModuleActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(CreateRecordsModuleActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
