/*
 * Runs the app end to end under Robolectric. It starts the local API server with the sample data,
 * builds the launcher, follows the intent the launcher starts into whatever screen that intent
 * names, and waits for that screen's web page and options menu. It then prints the screen, title,
 * page and menu titles. The test passes only when the title and the menu are both non-empty, and
 * the finally block stops the server in every case.
 */
package no.dravanor.loyaltyapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.ViewGroup;
import android.webkit.WebView;

import loyaltyapi.LoyaltyApiServer;
import no.dravanor.loyaltyapp.app.LauncherActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The README's start command: the API stand-in with the sample data, then the real app from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  @Test
  public void start() throws Exception {
    LoyaltyApiServer server = TestSupport.startServer();
    try {
      Intent next = shadowOf(Robolectric.buildActivity(LauncherActivity.class).setup().get()).getNextStartedActivity();
      // The target class comes from the launcher's intent, so the test follows whichever screen
      // the launcher picks.
      Class<? extends Activity> screen = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(screen, next).setup().get();
      // The screen's content view must have a WebView as its first child, or this cast fails.
      WebView web = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
      TestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null && shadowOf(activity).getOptionsMenu() != null);
      Menu menu = shadowOf(activity).getOptionsMenu();
      System.out.println("Screen: " + screen.getSimpleName() + "\nTitle: " + activity.getTitle()
          + "\nPage: " + shadowOf(web).getLastLoadedUrl() + "\nMenu:");
      for (int i = 0; i < menu.size(); i++) System.out.println("  " + menu.getItem(i).getTitle());
      assertTrue(activity.getTitle().length() > 0 && menu.size() > 0);
    } finally {
      server.stop();
    }
  }
}
