// Stand-in for Crashlytics (crash reporting, not served here): keeps the log lines it is given in LINES.
package com.crashlytics.android;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class Crashlytics {

    public static final List<String> LINES = Collections.synchronizedList(new ArrayList<>());

    public static void log(int priority, String tag, String msg) {
        LINES.add(priority + "/" + tag + ": " + msg);
    }
}
