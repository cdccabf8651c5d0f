// Stand-in for Fabric (starts the crash-reporting kits, not served here): keeps the kits it is given.
package io.fabric.sdk.android;

import android.content.Context;

import com.crashlytics.android.Crashlytics;

public class Fabric {

    public static Crashlytics[] kits;

    public static void with(Context context, Crashlytics... kits) {
        Fabric.kits = kits;
    }
}
