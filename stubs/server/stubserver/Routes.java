package stubserver;

import java.util.Map;

/**
 * The paths of one area of the app (start, upload, login...), in a class of its own, listed in
 * StubServer.AREAS.
 */
public interface Routes {

    /**
     * Puts each of the area's paths (e.g. "/version/update") with its route.
     */
    void addTo(Map<String, Route> routes);
}
