package com.zalsavel.rsoftcrm.Web;

import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Supplies the call adapter that lets WebAPI methods return RxJava2 types.
 */
public final class NetModule_ProvideRxAdapterFactory implements Factory<RxJava2CallAdapterFactory> {
  private final NetModule module;

  public NetModule_ProvideRxAdapterFactory(NetModule module) {
    this.module = module;
  }

  @Override
  public RxJava2CallAdapterFactory get() {
    return Preconditions.checkNotNull(
        module.provideRxAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetModule_ProvideRxAdapterFactory create(NetModule module) {
    return new NetModule_ProvideRxAdapterFactory(module);
  }

  /** Proxies {@link NetModule#provideRxAdapter()}. */
  public static RxJava2CallAdapterFactory proxyProvideRxAdapter(NetModule instance) {
    return Preconditions.checkNotNull(
        instance.provideRxAdapter(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
