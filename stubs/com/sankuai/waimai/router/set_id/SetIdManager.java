// Stand-in for the WMRouter set-id module (com.sankuai.waimai.router.set_id): the routing set ids the server assigns to
// requests; no set-routing server is reachable, so none is ever assigned and the params are empty.
package com.sankuai.waimai.router.set_id;

import java.util.HashMap;
import java.util.Map;

public class SetIdManager {
    private static final SetIdManager INSTANCE = new SetIdManager();
    private final Map<String, String> setIds = new HashMap<>();

    public static SetIdManager getInstance() {
        return INSTANCE;
    }

    /** The set-id params for every request, as a new map. */
    public synchronized Map<String, String> getSetIdParams() {
        return new HashMap<>(setIds);
    }

    /** The set-id params for a request to path, as a new map. */
    public synchronized Map<String, String> getSetIdParams(String path) {
        return new HashMap<>(setIds);
    }
}
