// Stand-in for Crashlytics (crash reporting, not served here): keeps the log lines it is given in LINES.
package com.crashlytics.android;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Crashlytics {

    public static final List<String> LINES = new CopyOnWriteArrayList<>();

    public static void log(int priority, String tag, String msg) {
        LINES.add(priority + "/" + tag + ": " + msg);
    }
}
