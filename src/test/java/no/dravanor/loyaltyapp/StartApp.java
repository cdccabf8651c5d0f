package no.dravanor.loyaltyapp;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.Menu;
import android.view.View;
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
      Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
      Intent[] next = new Intent[1];
      TestSupport.await(() -> (next[0] = shadowOf(launcher).getNextStartedActivity()) != null);
      Class<? extends Activity> screen = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
      Activity activity = Robolectric.buildActivity(screen, next[0]).setup().get();
      WebView web = find(activity.getWindow().getDecorView());
      TestSupport.await(() -> shadowOf(web).getLastLoadedUrl() != null);
      activity.invalidateOptionsMenu();
      TestSupport.await(() -> shadowOf(activity).getOptionsMenu() != null);
      Menu menu = shadowOf(activity).getOptionsMenu();
      System.out.println("Screen: " + screen.getSimpleName());
      System.out.println("Title: " + activity.getTitle());
      System.out.println("Page: " + shadowOf(web).getLastLoadedUrl());
      System.out.println("Menu:");
      for (int i = 0; i < menu.size(); i++) System.out.println("  " + menu.getItem(i).getTitle());
      assertTrue(activity.getTitle().length() > 0 && menu.size() > 0);
    } finally {
      server.stop();
    }
  }

  private static WebView find(View v) {
    if (v instanceof WebView) return (WebView) v;
    for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
      WebView w = find(((ViewGroup) v).getChildAt(i));
      if (w != null) return w;
    }
    return null;
  }
}
