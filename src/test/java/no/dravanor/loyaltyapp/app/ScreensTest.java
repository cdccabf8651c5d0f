/*
 * Runs the launcher, home and news screens against the local API server with the sample data and
 * checks what they track, start and show. The server field starts a server for each test instance,
 * so each test gets its own. tearDown stops that server and clears Picasso for the next App start.
 */
package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.components.dmp.tracker.Tracker;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  private final LoyaltyApiServer server = TestSupport.startServer();

  @After
  public void tearDown() {
    server.stop();
    TestSupport.resetPicasso();
  }

  @Test
  public void launcherTracksAppOpenAndOpensHome() {
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    // Tracker.tracked is static, so it holds the event names recorded while the launcher was set
    // up.
    assertTrue(Tracker.tracked.contains("app:open"));
    assertEquals(HomeWebActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    // The launcher finishes itself after starting home.
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void homeShowsItsPage() {
    HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
    // The page loads asynchronously, so the test polls until the web view's last loaded URL is the
    // home page.
    TestSupport.await(() -> "http://localhost:8089/pages/home".equals(shadowOf(home.webView).getLastLoadedUrl()));
    assertTrue(Tracker.tracked.contains("customer_website:open"));
  }

  @Test
  public void newsListsItsCategory() {
    NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
    ListView list = (ListView) ((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0);
    // The adapter is set only after the news request returns; the sample data yields two rows, and
    // the test reads the first row's two text views.
    TestSupport.await(() -> list.getAdapter() != null);
    assertEquals(2, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("Abre una nueva tienda", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    assertEquals("Una librer\u00eda abre sus puertas en la planta baja.",
        ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
  }
}
