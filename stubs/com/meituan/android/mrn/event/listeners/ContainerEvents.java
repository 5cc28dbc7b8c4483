// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.event.listeners): the container events and what they carry.
package com.meituan.android.mrn.event.listeners;

import com.meituan.android.mrn.router.MRNRouter;
import com.meituan.android.mrn.utils.event.SyncEvent;

public class ContainerEvents {

    /** A named container event. */
    public static class Event implements SyncEvent {
        private final String name;

        public Event(String name) {
            this.name = name;
        }

        @Override
        public String getName() {
            return name;
        }
    }

    public static final Event CONTAINER_WILL_CREATE = new Event("containerWillCreate");

    /** Lets a listener stop the container from being created. */
    public static class Controller {
        private volatile boolean canceled;

        public void cancel() {
            canceled = true;
        }

        public boolean isCanceled() {
            return canceled;
        }
    }

    /** A container is about to be created for a bundle and route. */
    public static class ContainerCreateEvent {
        private final String bundleName;
        private final MRNRouter router;
        private final Controller controller = new Controller();

        public ContainerCreateEvent(String bundleName, MRNRouter router) {
            this.bundleName = bundleName;
            this.router = router;
        }

        public String getBundleName() {
            return bundleName;
        }

        public MRNRouter getRouter() {
            return router;
        }

        public Controller getController() {
            return controller;
        }
    }
}
