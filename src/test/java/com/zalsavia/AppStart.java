/*
 * Launches the app as the device launcher would, signs in with the track.id and password system
 * properties or their defaults, and prints the screen reached with its visible texts to standard
 * output. If sign-in does not leave the login screen, it prints that screen instead and stops.
 */
package com.zalsavia;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalsavia.Activity.HomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, for a person to try: launches the launcher intent against the stand-in backend,
 * signs in with -Dtrack.id and -Dpassword (default a seeded member), and prints the screen reached
 * and its visible texts. Run by the README's command; the test suite leaves it out.
 */
public class AppStart extends AppTest {

    @Test
    public void start() throws Exception {
        // The launcher intent comes from the manifest, so the start screen is whatever the app
        // declares, not a class named here.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity login = Robolectric.buildActivity(
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup().get();
        print(login);
        type(login, R.id.edt_loginActivity_username, System.getProperty("track.id", "ZS1000001"));
        type(login, R.id.edt_loginActivity_password, System.getProperty("password", "pass123"));
        click(login, R.id.btn_loginActivity_login);
        // Runs up to 100 rounds of one main-looper pass and a 20 ms sleep, about two seconds in
        // all, for the login screen to finish.
        for (int i = 0; i < 100 && !(login.isFinishing()); i++) {
            waitUntil(() -> true);
            Thread.sleep(20);
        }
        if (!login.isFinishing()) {
            print(login);
            return;
        }
        HomeActivity home = next(login);
        // Waits for the dashboard list to hold a first row and lays it out, so its texts are on
        // screen when printed.
        row((RecyclerView) home.findViewById(R.id.rv_homeActivity_recyclerview), 0);
        waitUntil(() -> text(home.findViewById(R.id.nav_view), R.id.tv_mainActivity_userId).length() > 0);
        print(home);
    }

    private static void print(Activity screen) {
        List<String> texts = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), texts);
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName() + " \"" + screen.getTitle() + "\"");
        for (String text : texts) {
            System.out.println("  " + text);
        }
    }

    /**
     * Walks the view tree depth first; EditTexts and Buttons are TextViews too, so typed input and
     * button labels are listed, while hidden or empty views are skipped.
     */
    private static void collect(View view, List<String> texts) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }
}
