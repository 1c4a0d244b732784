package com.amap.api.services.geocoder;

/**
 * Stand-in for AMap's reverse-geocoded address (the AMap SDK is served by no registry).
 */
public class RegeocodeAddress {
    private final String formatAddress;

    RegeocodeAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }

    /** The full address, province to street; empty where no place is known. */
    public String getFormatAddress() {
        return formatAddress;
    }
}
