// Stand-in for the DMP ad-data service (not served here): keeps the tracked and flushed events so a run can read them.
package no.dravanor.loyaltyapp.components.dmp.tracker;

import java.util.ArrayList;
import java.util.List;

public class Tracker {

    public static final List<String> tracked = new ArrayList<>();
    public static final List<String> flushed = new ArrayList<>();

    public void track(String event) {
        tracked.add(event);
    }

    public void flush() {
        flushed.addAll(tracked);
        tracked.clear();
    }
}
