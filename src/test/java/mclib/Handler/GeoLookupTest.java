/*
 * Checks the geo lookup of BaseUtil against the plugin's database: a known address gives a country
 * code, an English country name and a region code.
 */
package mclib.Handler;

import static org.junit.jupiter.api.Assertions.*;

import com.maxmind.geoip.GeoRegion;

import mclib.TestServer;

import org.junit.jupiter.api.Test;

class GeoLookupTest {

    @Test
    void theServersDatabaseGivesCountryAndRegion() {
        TestServer.plugin();
        // lib/GeoLite2-City.mmdb of the server folder, a small database made for the tests.
        GeoRegion region = BaseUtil.getGeoIpLookupService().getRegion("1.2.3.4");
        assertEquals("CN", region.countryCode);
        assertEquals("China", region.countryName);
        assertEquals("GD", region.region);
        // An address with no record gives null, not an empty region.
        assertNull(BaseUtil.getGeoIpLookupService().getRegion("10.0.0.1"));
    }
}
