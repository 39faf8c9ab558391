/*
 * Adapts NetModule.provideWebAPI to Dagger's Factory interface, turning a Retrofit provider into a
 * WebAPI; DaggerNetComponent wraps it in DoubleCheck, so get() runs only once per component.
 */
package com.zalsavel.rsoftcrm.Web;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetModule_ProvideWebAPIFactory implements Factory<WebAPI> {
  private final NetModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetModule_ProvideWebAPIFactory(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  /**
   * Each call fetches Retrofit from its provider and invokes the module again; a null result from
   * the module becomes a NullPointerException instead of being handed to an activity.
   */
  @Override
  public WebAPI get() {
    return Preconditions.checkNotNull(
        module.provideWebAPI(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideWebAPIFactory create(
      NetModule module, Provider<Retrofit> retrofitProvider) {
    return new NetModule_ProvideWebAPIFactory(module, retrofitProvider);
  }

  /** Proxies {@link NetModule#provideWebAPI(Retrofit)}. */
  public static WebAPI proxyProvideWebAPI(NetModule instance, Retrofit retrofit) {
    return Preconditions.checkNotNull(
        instance.provideWebAPI(retrofit),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
