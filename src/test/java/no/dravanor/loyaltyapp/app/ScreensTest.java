package no.dravanor.loyaltyapp.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.TestSupport;
import no.dravanor.loyaltyapp.components.dmp.tracker.Tracker;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

  private LoyaltyApiServer server;

  @After
  public void tearDown() {
    if (server != null) server.stop();
    ReflectionHelpers.setStaticField(Picasso.class, "singleton", null); // the next test's App installs its own
  }

  @Test
  public void launcherTracksAppOpenAndOpensHome() {
    LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
    assertTrue(Tracker.tracked.contains("app:open"));
    assertEquals(HomeWebActivity.class.getName(), shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    assertTrue(launcher.isFinishing());
  }

  @Test
  public void homeShowsItsPage() {
    server = TestSupport.startServer();
    HomeWebActivity home = Robolectric.buildActivity(HomeWebActivity.class).setup().get();
    TestSupport.await(() -> "http://localhost:8089/pages/home".equals(shadowOf(home.webView).getLastLoadedUrl()));
    assertTrue(Tracker.tracked.contains("customer_website:open"));
  }

  @Test
  public void newsListsItsCategory() {
    server = TestSupport.startServer();
    NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
    ListView list = (ListView) ((ViewGroup) news.findViewById(android.R.id.content)).getChildAt(0);
    TestSupport.await(() -> list.getAdapter() != null);
    assertEquals(2, list.getAdapter().getCount());
    View row = list.getAdapter().getView(0, null, list);
    assertEquals("Abre una nueva tienda", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
    assertEquals("Una librer\u00eda abre sus puertas en la planta baja.",
        ((TextView) row.findViewById(android.R.id.text2)).getText().toString());
  }
}
