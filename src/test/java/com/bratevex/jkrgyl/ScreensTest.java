/*
 * Starts every activity that the package manager lists for the app, one after another, as a
 * logged-in buyer. For each start that throws, it keeps a line only when the exception or one of
 * its causes is an inflation, missing-resource or class-cast error, or was thrown inside a
 * "$$ViewInjector" class. The test passes only when no such line is collected.
 */
package com.bratevex.jkrgyl;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.InflateException;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

public class ScreensTest extends AppTestBase {

    /**
     * Every activity of the manifest sets its layout and binds its views. Started without the
     * extras its callers give, a screen may fail later in onCreate; only a layout, resource or
     * view-type fault counts here.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void everyScreenInflatesAndBindsItsViews() throws Exception {
        login(BUYER, "1");
        ActivityInfo[] activities = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        List<String> failures = new ArrayList<>();
        for (ActivityInfo info : activities) {
            ActivityController<Activity> controller = null;
            try {
                // The class is loaded by its manifest name, so a name with no class throws
                // ClassNotFoundException here; isViewFault does not match it, and it is dropped.
                controller = Robolectric.buildActivity((Class<Activity>) Class.forName(info.name));
                controller.setup();
                idle();
            } catch (Throwable e) {
                if (isViewFault(e)) {
                    failures.add(info.name + ": " + e);
                }
            } finally {
                try {
                    // If buildActivity threw, controller is still null and this throws
                    // NullPointerException, which the empty catch swallows. Teardown errors of a
                    // half-started screen are dropped the same way, so the loop always goes on to
                    // the next activity.
                    controller.pause().stop().destroy();
                } catch (Throwable ignored) {
                }
            }
        }
        // Comparing against an empty list rather than asserting emptiness makes a failure print
        // every collected name with its exception.
        assertEquals(new ArrayList<String>(), failures);
    }

    private static boolean isViewFault(Throwable e) {
        // Walks the whole cause chain. A match on any link counts, whether by type or by any stack
        // frame, so an exception of any type thrown from a generated injector counts too.
        for (Throwable t = e; t != null; t = t.getCause()) {
            if (t instanceof InflateException || t instanceof Resources.NotFoundException
                    || t instanceof ClassCastException) {
                return true;
            }
            for (StackTraceElement frame : t.getStackTrace()) {
                if (frame.getClassName().endsWith("$$ViewInjector")) {
                    return true;
                }
            }
        }
        return false;
    }
}
