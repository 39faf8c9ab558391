/*
 * Sets CommentsViewActivity's mWebAPI field for Dagger. injectMembers calls get() on the Provider
 * each time an instance is injected and assigns the result through the static injectMWebAPI. That
 * direct assignment needs the field to be non-private.
 */
package com.zalsavel.rsoftcrm.Activity;

import com.zalsavel.rsoftcrm.Web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CommentsViewActivity_MembersInjector implements MembersInjector<CommentsViewActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public CommentsViewActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<CommentsViewActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new CommentsViewActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(CommentsViewActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(CommentsViewActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
