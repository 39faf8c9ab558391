package com.zalsavel.rsoftcrm;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.zalsavel.rsoftcrm.Activity.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import crm.CrmServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app in its host: `mvn test -Dtest=StartApp [-Dcrm.url=...] [-Dcrm.user=... -Dcrm.password=...]`.
 * Left out of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    static {
        // Retrofit hands Call answers to the main thread only on Dalvik, as on a device.
        System.setProperty("java.vm.name", "Dalvik");
    }

    @Test
    public void start() throws Exception {
        String url = System.getProperty("crm.url", "");
        CrmServer crm = null;
        if (url.isEmpty()) {
            crm = CrmServer.start(0);
            url = crm.baseUrl();
        }
        sharedPreference.writeString(RuntimeEnvironment.getApplication(), sharedPreference.BaseUrl, url);
        System.out.println("CRM at " + url);

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        print(login);
        String user = System.getProperty("crm.user", "");
        if (!user.isEmpty()) {
            ((EditText) login.findViewById(R.id.login_username)).setText(user);
            ((EditText) login.findViewById(R.id.login_password)).setText(System.getProperty("crm.password", ""));
            login.findViewById(R.id.login_button).performClick();
            Intent next = null;
            for (int i = 0; i < 100 && next == null && ShadowToast.getLatestToast() == null; i++) {
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                Thread.sleep(50);
                next = shadowOf(login).getNextStartedActivity();
            }
            if (next == null) {
                System.out.println("Sign-in stays: " + ShadowToast.getTextOfLatestToast());
            } else {
                Activity home = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
                for (int i = 0; i < 40; i++) {
                    ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                    Thread.sleep(50);
                }
                print(home);
            }
        }
        if (crm != null) {
            crm.stop();
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String shown = text.getText().length() > 0 ? text.getText().toString() : "" + (text.getHint() == null ? "" : "(" + text.getHint() + ")");
            if (!shown.isEmpty()) {
                System.out.println(indent + view.getClass().getSimpleName() + ": " + shown.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
