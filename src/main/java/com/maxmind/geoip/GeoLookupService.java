package com.maxmind.geoip;

import com.maxmind.db.Reader;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;

/**
 * Looks up the country and first subdivision of an IP address in a MaxMind DB (GeoLite2-City) file.
 */
public class GeoLookupService {
	private final Reader reader;

	/**
	 * Opens the database file.
	 *
	 * @throws IOException if the file is missing or is not a valid MaxMind DB
	 */
	public GeoLookupService(File databaseFile) throws IOException {
		reader = new Reader(databaseFile);
	}

	/**
	 * Returns the region of the given address, or null if the database has no record for it
	 * (or the address cannot be parsed or read).
	 */
	public GeoRegion getRegion(String ip) {
		Map<?, ?> record;
		try {
			// A host name is resolved through DNS here. Unknown hosts and database read errors are
			// IOExceptions, so both return null rather than throw.
			record = reader.get(InetAddress.getByName(ip), Map.class);
		} catch (IOException ex) {
			return null;
		}
		if (record == null) {
			return null;
		}
		GeoRegion region = new GeoRegion();
		// A missing or wrongly typed field is skipped and leaves its value null, so a record may
		// give a region with every field null.
		if (record.get("country") instanceof Map<?, ?> country) {
			region.countryCode = string(country.get("iso_code"));
			if (country.get("names") instanceof Map<?, ?> names) {
				region.countryName = string(names.get("en"));
			}
		}
		// Only the first subdivision is used. An empty list leaves region null.
		if (record.get("subdivisions") instanceof List<?> subdivisions && !subdivisions.isEmpty()
				&& subdivisions.get(0) instanceof Map<?, ?> subdivision) {
			region.region = string(subdivision.get("iso_code"));
		}
		return region;
	}

	/**
	 * A non-string value becomes null rather than failing with a ClassCastException.
	 */
	private static String string(Object value) {
		return value instanceof String s ? s : null;
	}
}
