package com.zalsavel.rsoftcrm;

import android.app.Application;

import com.zalsavel.rsoftcrm.Web.AppModule;
import com.zalsavel.rsoftcrm.Web.DaggerNetComponent;
import com.zalsavel.rsoftcrm.Web.NetComponent;
import com.zalsavel.rsoftcrm.Web.NetModule;

/**
 * Builds the network component once per process; activities inject themselves through it.
 */
public class App extends Application {

    private NetComponent mNetComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        mNetComponent = DaggerNetComponent.builder()
                .appModule(new AppModule(this))
                .netModule(new NetModule(this))
                .build();
    }

    public NetComponent getNetComponent() {
        return mNetComponent;
    }
}
