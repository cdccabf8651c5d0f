/*
 * Checks that only log lines at INFO or above reach Crashlytics, recorded as priority, tag and
 * message; INFO is priority 4, so the DEBUG line is dropped.
 */
package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;

import com.crashlytics.android.Crashlytics;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import timber.log.Timber;

@RunWith(RobolectricTestRunner.class)
public class CrashlyticsTreeTest {

  @Test
  public void onlyInfoAndAboveReachCrashlytics() {
    Crashlytics.LINES.clear();
    Timber.tag("T").d("dropped");
    Timber.tag("T").i("kept");
    assertEquals(Collections.singletonList("4/T: kept"), Crashlytics.LINES);
  }
}
