/*
 * Adapts NetModule.providePicasso to Dagger's Factory interface. It keeps the module plus
 * providers for the Application and the OkHttpClient, and each get() asks those providers for
 * values and calls the module again. Neither get() nor the static proxy caches, so reuse depends
 * on how a caller wraps the factory.
 */
package com.zalsavel.rsoftcrm.Web;

import android.app.Application;

import com.squareup.picasso.Picasso;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetModule_ProvidePicassoFactory implements Factory<Picasso> {
  private final NetModule module;

  private final Provider<Application> appProvider;

  private final Provider<OkHttpClient> clientProvider;

  public NetModule_ProvidePicassoFactory(
      NetModule module,
      Provider<Application> appProvider,
      Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.appProvider = appProvider;
    this.clientProvider = clientProvider;
  }

  /**
   * Pulls both dependencies first, then throws a NullPointerException with the given message if
   * the module returns null.
   */
  @Override
  public Picasso get() {
    return Preconditions.checkNotNull(
        module.providePicasso(appProvider.get(), clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvidePicassoFactory create(
      NetModule module,
      Provider<Application> appProvider,
      Provider<OkHttpClient> clientProvider) {
    return new NetModule_ProvidePicassoFactory(module, appProvider, clientProvider);
  }

  /** Proxies {@link NetModule#providePicasso(Application, OkHttpClient)}. */
  public static Picasso proxyProvidePicasso(
      NetModule instance, Application app, OkHttpClient client) {
    return Preconditions.checkNotNull(
        instance.providePicasso(app, client),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
