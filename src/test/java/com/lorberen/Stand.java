package com.lorberen;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import stub.ServiceStub;

/** The in-process service stand-in that the tests point the app at, and waiting for its answers. */
public final class Stand {

    private static ServiceStub stub;

    private Stand() {
    }

    /** Starts the stand-in once and points the app's soshlapps.service setting at it. */
    public static synchronized ServiceStub up() {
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
