package com.zalsavel.rsoftcrm;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.zalsavel.rsoftcrm.Activity.LoginActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import crm.CrmServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the CRM replacement in-process on a free port of 127.0.0.1 and stores its address under
 * the BaseUrl preference before a screen starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class CrmTestCase {

    static {
        // Retrofit hands Call answers to the main thread only on Dalvik, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    protected CrmServer crm;
    protected Application app;

    @Before
    public void startCrm() {
        crm = CrmServer.start(0);
        app = RuntimeEnvironment.getApplication();
        sharedPreference.writeString(app, sharedPreference.BaseUrl, crm.baseUrl());
    }

    @After
    public void stopCrm() {
        crm.stop();
    }

    /** Runs the main looper (and its clock) until the condition holds: answers come from other threads. */
    protected void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
    }

    /** Signs in through the sign-in screen, as the user does. */
    protected LoginActivity signIn(String username, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_username)).setText(username);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    protected void signIn() {
        LoginActivity login = signIn("demo", "demo123");
        await(login::isFinishing);
    }

    /** The next activity the given one started. */
    protected Intent nextStarted(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
