// Stand-in for React Native (com.facebook.react.uimanager.UIViewOperationQueue): queues view operations for the UI
// thread. V(tag, data) queues extra data for the view of that tag (RN's "update extra data"); the queue keeps what
// was queued, in order, for the host to apply.
package com.facebook.react.uimanager;

import java.util.ArrayList;
import java.util.List;

public class UIViewOperationQueue {
    /** One queued extra-data update. */
    public static final class ExtraDataUpdate {
        public final int reactTag;
        public final Object extraData;

        ExtraDataUpdate(int reactTag, Object extraData) {
            this.reactTag = reactTag;
            this.extraData = extraData;
        }
    }

    public final List<ExtraDataUpdate> extraDataUpdates = new ArrayList<>();

    /**
     * Only records the update; React Native's queue later passes it to the view manager's
     * updateExtraData.
     */
    public void V(int reactTag, Object extraData) {
        extraDataUpdates.add(new ExtraDataUpdate(reactTag, extraData));
    }
}
