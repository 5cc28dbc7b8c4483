// Stand-in for the MRN (Meituan React Native) SDK (com.meituan.android.mrn.update): hears how one bundle download goes.
package com.meituan.android.mrn.update;

public interface BundleDownloadCallback {

    class Success {
        public final ResponseBundle bundle;
        public final String path;

        public Success(ResponseBundle bundle, String path) {
            this.bundle = bundle;
            this.path = path;
        }
    }

    class Progress {
        public final long loaded;
        public final long total;

        public Progress(long loaded, long total) {
            this.loaded = loaded;
            this.total = total;
        }
    }

    class Failure {
        public final Throwable error;

        public Failure(Throwable error) {
            this.error = error;
        }
    }

    void onSuccess(Success success);

    void onProgress(Progress progress);

    void onFailure(Failure failure);
}
