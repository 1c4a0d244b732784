package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's reverse-geocoding answer (the AMap SDK is served by no registry).
 */
public class RegeocodeResult {
    private final RegeocodeAddress address;

    RegeocodeResult(RegeocodeAddress address) {
        this.address = address;
    }

    public RegeocodeAddress getRegeocodeAddress() {
        return address;
    }
}
