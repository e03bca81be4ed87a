package com.lorberen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TabHost;
import android.widget.TextView;

import com.lorberen.datamodel.ApplicationContainer;

import android.support.v4.widget.SwipeRefreshLayout;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.ServiceStub;

/** The in-process service stand-in that the tests point the app at, and waiting for its answers. */
public final class Stand {

    private static ServiceStub stub;

    private Stand() {
    }

    /**
     * Starts the stand-in once, points the app's soshlapps.service setting at it, and leaves the
     * app's shared state as the start does: no search on.
     */
    public static synchronized ServiceStub up() {
        ApplicationContainer.GlobalContainer.setSearch(false);
        ApplicationContainer.GlobalContainer.setSearchList(null);
        if (stub == null) {
            try {
                stub = ServiceStub.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty("soshlapps.service", stub.address());
        return stub;
    }

    /** Points the app at a port where nothing answers. */
    public static void down() {
        System.setProperty("soshlapps.service", "http://127.0.0.1:9");
    }

    /** Puts the app in the middle of a search for the text, as the search screen does. */
    public static void searching(String text) {
        ApplicationContainer.GlobalContainer.setSearch(true);
        ApplicationContainer.GlobalContainer.setSearchText(text);
    }

    /** An intent for a screen with string extras given as name, value pairs. */
    public static Intent intent(Class<? extends Activity> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return intent;
    }

    /** Opens a screen with the intent that reaches it. */
    public static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Opens a list screen and waits until its list shows items. */
    public static <T extends Activity> T openList(Class<T> screen, Intent intent, int listId) {
        T activity = open(screen, intent);
        until(() -> list(activity, listId).getAdapter() != null && list(activity, listId).getAdapter().getCount() > 0);
        return activity;
    }

    /** Opens a detail screen and waits until the text view shows something. */
    public static <T extends Activity> T openDetail(Class<T> screen, Intent intent, int textId) {
        T activity = open(screen, intent);
        until(() -> text(activity, textId).length() > 0);
        return activity;
    }

    public static ListView list(Activity activity, int id) {
        return (ListView) activity.findViewById(id);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of a row's text view, as the list shows it. */
    public static String text(ListView list, int position, int id) {
        return ((TextView) row(list, position).findViewById(id)).getText().toString();
    }

    /** A row's view as the list shows it. */
    public static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Taps a row of the list and returns the intent of the screen it opened. */
    public static Intent tap(Activity activity, int listId, int position) {
        ListView list = list(activity, listId);
        list.performItemClick(row(list, position), position, position);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Clicks a view and returns the intent of the screen it opened. */
    public static Intent click(Activity activity, int viewId) {
        activity.findViewById(viewId).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The class name of the screen an intent opens, or of the chooser's target for a share. */
    public static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    /** The class name of the screen that a tab of the screen's tab host holds. */
    public static String tab(Activity activity, String tag) {
        TabHost tabs = (TabHost) activity.findViewById(android.R.id.tabhost);
        return shadowOf(shadowOf(tabs).getSpecByTag(tag)).getContentAsIntent().getComponent().getClassName();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Pulls the screen's list down to refresh it, and lets the refresh's delay pass. */
    public static void pull(Activity activity, int swipeId) {
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(swipeId))).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
    }

    /** Lets the requests in flight come back and their answers be handled. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1500;
        until(() -> System.currentTimeMillis() > end);
    }

    /** Runs the main looper until the condition holds, while requests finish in the background. */
    public static void until(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
