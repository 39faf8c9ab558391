/*
 * Sets an AttendanceActivity's mWebAPI field from a WebAPI provider. injectMembers takes one
 * instance from the provider on each call and passes it to the static injectMWebAPI, which does
 * the assignment. The activity calls this in onCreate, before any network call uses the field.
 */
package com.zalsavel.rsoftcrm.Activity;

import com.zalsavel.rsoftcrm.Web.WebAPI;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AttendanceActivity_MembersInjector implements MembersInjector<AttendanceActivity> {
  private final Provider<WebAPI> mWebAPIProvider;

  public AttendanceActivity_MembersInjector(Provider<WebAPI> mWebAPIProvider) {
    this.mWebAPIProvider = mWebAPIProvider;
  }

  public static MembersInjector<AttendanceActivity> create(Provider<WebAPI> mWebAPIProvider) {
    return new AttendanceActivity_MembersInjector(mWebAPIProvider);
  }

  @Override
  public void injectMembers(AttendanceActivity instance) {
    injectMWebAPI(instance, mWebAPIProvider.get());
  }

  public static void injectMWebAPI(AttendanceActivity instance, WebAPI mWebAPI) {
    instance.mWebAPI = mWebAPI;
  }
}
