/*
 * Timber tree that sends every log line to Crashlytics except those at verbose and debug priority.
 */
package no.dravanor.loyaltyapp.app;

import android.util.Log;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

public class CrashlyticsTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {

        // verbose and debug messages are not sent to Crashlytics
        if (priority == Log.VERBOSE || priority == Log.DEBUG) {
            return;
        }

        // Only the priority, tag and message are passed on here.
        Crashlytics.log(priority, tag, message);

    }

}
