// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.update): hears how one bundle download goes (event form).
package com.meituan.android.mrn.update;

public interface BundleDownloadListener {

    class SuccessEvent {
        public final ResponseBundle bundle;
        public final String path;

        public SuccessEvent(ResponseBundle bundle, String path) {
            this.bundle = bundle;
            this.path = path;
        }
    }

    class ProgressEvent {
        public final long loaded;
        public final long total;

        public ProgressEvent(long loaded, long total) {
            this.loaded = loaded;
            this.total = total;
        }
    }

    class FailureEvent {
        public final Throwable error;

        public FailureEvent(Throwable error) {
            this.error = error;
        }
    }

    void onSuccess(SuccessEvent event);

    void onFailure(FailureEvent event);

    void onProgress(ProgressEvent event);
}
