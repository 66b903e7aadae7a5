/*
 * A fixed TrackingProtectionException whose getUrl returns the URL passed to its constructor,
 * unchanged.
 */
package eu.pelnotra.flutter_mozilla_components.api;

import mozilla.components.concept.engine.content.blocking.TrackingProtectionException;

public final class UrlTrackingProtectionException implements TrackingProtectionException {
    public final String url;

    public UrlTrackingProtectionException(String url) {
        this.url = url;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }
}
