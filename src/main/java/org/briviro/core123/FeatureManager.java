/*
 * Holds the plug-ins in one static list and passes create, event and destroy calls to each in list
 * order; JavaApplicationManager sends the lifecycle events through onEvent.
 */
package org.briviro.core123;

import android.app.Activity;

import java.util.ArrayList;

import org.briviro.plugin.Feature;

/**
 * Keeps the Feature plug-ins and passes them the host activity and the lifecycle events. No
 * plug-in ships with the runtime, so the list is empty.
 */
public final class FeatureManager {

    private static final ArrayList<Feature> features = new ArrayList<Feature>();

    public static void initFeatures(Activity activity) {
        for (Feature feature : features)
            feature.onCreate(activity);
    }

    /** Passes one of the Feature.EVENT_ codes to every plug-in. */
    public static void onEvent(int event) {
        for (Feature feature : features)
            feature.onEvent(event);
    }

    public static void destoryFeatures() {
        for (Feature feature : features)
            feature.onDestroy();
        // Cleared after onDestroy, so a later initFeatures reaches no destroyed plug-in.
        features.clear();
    }
}
