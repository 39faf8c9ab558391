/*
 * A Dagger members injector that fills UpdateAllHistoryActivity's WebAPI field. injectMembers
 * takes a value from the provider on each call and assigns it through injectMWebAPI. That
 * assignment writes the field directly, so the field must stay non-private.
 */
package com.zalsavel.rsoftcrm.Activity;

import com.zalsavel.rsoftcrm.Web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class UpdateAllHistoryActivity_MembersInjector implements MembersInjector<UpdateAllHistoryActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public UpdateAllHistoryActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<UpdateAllHistoryActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new UpdateAllHistoryActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(UpdateAllHistoryActivity instance) {
    // The provider is asked anew on each injection; whether the result is shared depends on how
    // WebAPI is bound.
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(UpdateAllHistoryActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
