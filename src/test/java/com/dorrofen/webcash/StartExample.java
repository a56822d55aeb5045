package com.dorrofen.webcash;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import webcashapi.WebCashApiServer;

/**
 * Start example, run with {@code mvn -B test -Dtest=StartExample}: starts the WebCash_API stand-in,
 * points the app at it, launches the launcher activity named in the manifest and prints its screen.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        WebCashApiServer server = new WebCashApiServer(0);
        System.setProperty("webcash.api", server.getUrl());
        Context app = RuntimeEnvironment.getApplication();
        // With no launcher activity in the manifest, launch is null and the next step fails.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // setup() runs create, start and resume, so the layout exists before it is printed.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("WebCash_API stand-in: " + server.getUrl());
        System.out.println("Screen: " + screen.getClass().getName() + " \"" + screen.getTitle() + "\"");
        print(screen.findViewById(android.R.id.content), "  ");
        server.stop();
    }

    /**
     * Depth first: each TextView, buttons and edit fields included, prints its class, id name,
     * text and any hint; a ViewGroup only deepens the indent by two spaces for its children; other
     * views are skipped.
     */
    private static void print(View view, String indent) {
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            String id = view.getId() == View.NO_ID ? "" : " " + view.getResources().getResourceEntryName(view.getId());
            System.out.println(indent + view.getClass().getSimpleName() + id + ": \"" + text.getText() + "\""
                    + (text.getHint() == null ? "" : " (hint \"" + text.getHint() + "\")"));
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
