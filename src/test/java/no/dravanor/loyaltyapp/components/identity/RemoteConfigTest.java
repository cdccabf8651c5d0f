/*
 * Checks number parsing against two formats: +34 with nine digits and +47 with eight. Full,
 * unprefixed and national forms of a +34 number all give the same country code, national number
 * and full number. An eight-digit national number gives null rather than +47, so national numbers
 * are read only with the first format. Letters, wrong lengths, an unknown prefix and empty input
 * also give null.
 */
package no.dravanor.loyaltyapp.components.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Arrays;

import no.dravanor.loyaltyapp.components.identity.config.RemoteConfig;
import org.junit.Test;

public class RemoteConfigTest {
  private final RemoteConfig config = new RemoteConfig(Arrays.asList("+34 ### ### ###", "+47 ########"));

  @Test
  public void parsesFullAndDefaultNationalNumbers() {
    for (String input : new String[] {"+34 600 111 222", "34600111222", "600 111 222"}) {
      RemoteConfig.Msisdn msisdn = config.parse(input);
      assertEquals("34 600111222 34600111222", msisdn.countryCode + " " + msisdn.nationalNumber + " " + msisdn.fullNumber);
    }
    assertEquals("4712345678", config.parse("+47 1234 5678").fullNumber);
    for (String input : new String[] {"", "+34 12ab", "60011122", "+600111222", "12345678", "+1 600111222"}) {
      assertNull(input, config.parse(input));
    }
  }
}
