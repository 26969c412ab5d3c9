/*
 * Plain data holder for a country code, a country name and a region.
 */
package com.maxmind.geoip;

public class GeoRegion {
	public String countryCode;
	public String countryName;
	public String region;
}
