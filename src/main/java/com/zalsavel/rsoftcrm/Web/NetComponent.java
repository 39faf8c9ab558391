/*
 * Declares the singleton-scoped component that performs field injection into the app's activities,
 * with one inject overload per activity type; DaggerNetComponent supplies the implementation.
 */
package com.zalsavel.rsoftcrm.Web;

import com.zalsavel.rsoftcrm.Activity.AttendanceActivity;
import com.zalsavel.rsoftcrm.Activity.AttendanceTimelineActivity;
import com.zalsavel.rsoftcrm.Activity.BottomSheetActivity;
import com.zalsavel.rsoftcrm.Activity.CommentsViewActivity;
import com.zalsavel.rsoftcrm.Activity.CreateRecordsModuleActivity;
import com.zalsavel.rsoftcrm.Activity.DetailViewModuleActivity;
import com.zalsavel.rsoftcrm.Activity.ListModuleRecordsActivity;
import com.zalsavel.rsoftcrm.Activity.LoginActivity;
import com.zalsavel.rsoftcrm.Activity.MainActivity;
import com.zalsavel.rsoftcrm.Activity.UpdateAllHistoryActivity;

import dagger.Component;

import javax.inject.Singleton;

/**
 * The Singleton scope is why the implementation memoizes each provider, so all injected activities
 * share one WebAPI per component instance; AppModule and NetModule are both listed as modules.
 */
@Singleton
@Component(modules = {AppModule.class, NetModule.class})
public interface NetComponent {

    // Each concrete activity needs its own overload because members injection is chosen by the
    // declared parameter type, not the runtime class.
    void inject(LoginActivity loginActivity);

    void inject(ListModuleRecordsActivity listModuleRecordsActivity);

    void inject(CreateRecordsModuleActivity createRecordsModuleActivity);

    void inject(BottomSheetActivity bottomSheetActivity);

    void inject(CommentsViewActivity commentsViewActivity);

    void inject(DetailViewModuleActivity detailViewModuleActivity);

    void inject(MainActivity mainActivity);

    void inject(AttendanceActivity attendanceActivity);

    void inject(UpdateAllHistoryActivity updateAllHistoryActivity);

    void inject(AttendanceTimelineActivity attendanceTimelineActivity);
}
