package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's forward-geocoding answer (the AMap SDK is served by no registry). The app
 * only names it in its listener and asks for no forward geocoding, so it carries nothing.
 */
public class GeocodeResult {
}
