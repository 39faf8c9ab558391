/*
 * Implements NetComponent by wiring NetModule's provider methods into a chain: Gson, the
 * OkHttpClient and the RxJava2 call adapter factory feed Retrofit, and Retrofit feeds WebAPI. Each
 * link is wrapped in DoubleCheck, so within one component each object is built at most once, on
 * first demand, and then reused. Callers must go through builder(), set a NetModule and call
 * build() before any inject call. Each inject overload writes that one shared WebAPI into the
 * given activity's mWebAPI member through its MembersInjector.
 */
package com.zalsavel.rsoftcrm.Web;

import com.google.gson.Gson;
import com.jakewharton.retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import com.zalsavel.rsoftcrm.Activity.AttendanceActivity;
import com.zalsavel.rsoftcrm.Activity.AttendanceActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.AttendanceTimelineActivity;
import com.zalsavel.rsoftcrm.Activity.AttendanceTimelineActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.BottomSheetActivity;
import com.zalsavel.rsoftcrm.Activity.BottomSheetActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.CommentsViewActivity;
import com.zalsavel.rsoftcrm.Activity.CommentsViewActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.CreateRecordsModuleActivity;
import com.zalsavel.rsoftcrm.Activity.CreateRecordsModuleActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.DetailViewModuleActivity;
import com.zalsavel.rsoftcrm.Activity.DetailViewModuleActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.LoginActivity;
import com.zalsavel.rsoftcrm.Activity.LoginActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.MainActivity;
import com.zalsavel.rsoftcrm.Activity.MainActivity_MembersInjector;
import com.zalsavel.rsoftcrm.Activity.UpdateAllHistoryActivity;
import com.zalsavel.rsoftcrm.Activity.UpdateAllHistoryActivity_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class DaggerNetComponent implements NetComponent {
  /**
   * Memoizing providers that initialize fills in; they stay null until the constructor runs it,
   * and the later ones hold references to the earlier ones.
   */
  private Provider<Gson> provideGsonProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<RxJava2CallAdapterFactory> provideRxAdapterProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<WebAPI> provideWebAPIProvider;

  /**
   * Private so that instances come only from Builder.build, which has already checked that
   * netModule is set.
   */
  private DaggerNetComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The Retrofit factory captures the Gson, OkHttpClient and adapter provider
   * fields as they are at this moment, and the WebAPI factory captures the Retrofit provider. Each
   * dependency must therefore be assigned before the line that uses it, or a null provider would
   * be captured. Nothing is built yet; the first provideWebAPIProvider.get() walks the chain and
   * creates Retrofit and its three inputs once.
   */
  private void initialize(final Builder builder) {
    this.provideGsonProvider = DoubleCheck.provider(NetModule_ProvideGsonFactory.create(builder.netModule));
    this.provideOkHttpClientProvider = DoubleCheck.provider(
        NetModule_ProvideOkHttpClientFactory.create(builder.netModule));
    this.provideRxAdapterProvider = DoubleCheck.provider(
        NetModule_ProvideRxAdapterFactory.create(builder.netModule));
    this.provideRetrofitProvider = DoubleCheck.provider(
        NetModule_ProvideRetrofitFactory.create(
            builder.netModule,
            provideGsonProvider,
            provideOkHttpClientProvider,
            provideRxAdapterProvider));
    this.provideWebAPIProvider = DoubleCheck.provider(
        NetModule_ProvideWebAPIFactory.create(builder.netModule, provideRetrofitProvider));
  }

  /**
   * Each public inject overload only forwards to its private helper, and the helper's returned
   * instance is dropped.
   */
  @Override
  public void inject(LoginActivity activity) {
    injectLoginActivity(activity);
  }

  @Override
  public void inject(ListModuleRecordsActivity activity) {
    injectListModuleRecordsActivity(activity);
  }

  @Override
  public void inject(CreateRecordsModuleActivity activity) {
    injectCreateRecordsModuleActivity(activity);
  }

  @Override
  public void inject(BottomSheetActivity activity) {
    injectBottomSheetActivity(activity);
  }

  @Override
  public void inject(CommentsViewActivity activity) {
    injectCommentsViewActivity(activity);
  }

  @Override
  public void inject(DetailViewModuleActivity activity) {
    injectDetailViewModuleActivity(activity);
  }

  @Override
  public void inject(MainActivity activity) {
    injectMainActivity(activity);
  }

  @Override
  public void inject(AttendanceActivity activity) {
    injectAttendanceActivity(activity);
  }

  @Override
  public void inject(UpdateAllHistoryActivity activity) {
    injectUpdateAllHistoryActivity(activity);
  }

  @Override
  public void inject(AttendanceTimelineActivity activity) {
    injectAttendanceTimelineActivity(activity);
  }

  /**
   * get() on the DoubleCheck provider returns the same WebAPI to every activity this component
   * injects, and the first such call triggers building the whole network stack. Returning the
   * instance allows chained use, but the inject overloads ignore it.
   */
  private LoginActivity injectLoginActivity(LoginActivity instance) {
    LoginActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private ListModuleRecordsActivity injectListModuleRecordsActivity(
      ListModuleRecordsActivity instance) {
    ListModuleRecordsActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private CreateRecordsModuleActivity injectCreateRecordsModuleActivity(
      CreateRecordsModuleActivity instance) {
    CreateRecordsModuleActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private BottomSheetActivity injectBottomSheetActivity(BottomSheetActivity instance) {
    BottomSheetActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private CommentsViewActivity injectCommentsViewActivity(CommentsViewActivity instance) {
    CommentsViewActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private DetailViewModuleActivity injectDetailViewModuleActivity(
      DetailViewModuleActivity instance) {
    DetailViewModuleActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    MainActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private AttendanceActivity injectAttendanceActivity(AttendanceActivity instance) {
    AttendanceActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private UpdateAllHistoryActivity injectUpdateAllHistoryActivity(
      UpdateAllHistoryActivity instance) {
    UpdateAllHistoryActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  private AttendanceTimelineActivity injectAttendanceTimelineActivity(
      AttendanceTimelineActivity instance) {
    AttendanceTimelineActivity_MembersInjector.injectMWebAPI(instance, provideWebAPIProvider.get());
    return instance;
  }

  /**
   * Collects the module needed to create a component; a fresh Builder comes only from
   * DaggerNetComponent.builder().
   */
  public static final class Builder {
    private NetModule netModule;

    private Builder() {
    }

    /**
     * Fails fast with an IllegalStateException naming NetModule when netModule was never set,
     * rather than failing later when a factory calls into a null module.
     */
    public NetComponent build() {
      if (netModule == null) {
        throw new IllegalStateException(NetModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetComponent(this);
    }

    @Deprecated
    public Builder appModule(AppModule appModule) {
      Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Rejects null through Preconditions.checkNotNull, which throws a NullPointerException, and
     * returns this so calls can be chained; calling it twice keeps the last module.
     */
    public Builder netModule(NetModule netModule) {
      this.netModule = Preconditions.checkNotNull(netModule);
      return this;
    }
  }
}
