/*
 * Resolves URLs through LinkProcessor to intents for the app context. It checks that an https link
 * opens in WebActivity with the URL as its data, while a mailto link resolves to null.
 */
package shared.loyalty.core.android.web.links;

import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;

import no.dravanor.loyaltyapp.app.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LinkProcessorTest {

    private Intent resolve(String url) {
        return new LinkProcessor().process(Uri.parse(url)).blockingGet().resolveIntent(RuntimeEnvironment.getApplication());
    }

    @Test
    public void resolvesOnlyLinksAnAppScreenViews() {
        Intent intent = resolve("https://example.com/offer");
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("https://example.com/offer", intent.getDataString());
        assertNull(resolve("mailto:ana@example.com"));
    }
}
