package com.zalsavel.rsoftcrm.Web;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance from the Gson, OkHttp client and Rx adapter providers.
 */
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetModule module;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<RxJava2CallAdapterFactory> rxAdapterProvider;

  public NetModule_ProvideRetrofitFactory(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterProvider) {
    this.module = module;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.rxAdapterProvider = rxAdapterProvider;
  }

  @Override
  public Retrofit get() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get(), rxAdapterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRetrofitFactory create(
      NetModule module,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<RxJava2CallAdapterFactory> rxAdapterProvider) {
    return new NetModule_ProvideRetrofitFactory(
        module, gsonProvider, okHttpClientProvider, rxAdapterProvider);
  }

  /** Proxies {@link NetModule#provideRetrofit(Gson, OkHttpClient, RxJava2CallAdapterFactory)}. */
  public static Retrofit proxyProvideRetrofit(
      NetModule instance, Gson gson, OkHttpClient okHttpClient, RxJava2CallAdapterFactory rxAdapter) {
    return Preconditions.checkNotNull(
        instance.provideRetrofit(gson, okHttpClient, rxAdapter),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
