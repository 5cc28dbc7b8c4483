// Stand-in for React Native (com.facebook.react.bridge): the promise the RN host hands to a module method; here it records
// how it was settled (the first settlement counts) so the host's side can read the answer.
package com.facebook.react.bridge;

public class PromiseImpl implements Promise {
    public static final String ERROR_DEFAULT_CODE = "EUNSPECIFIED";

    private volatile boolean resolved;
    private volatile boolean rejected;
    private volatile Object value;
    private volatile String code;
    private volatile String message;

    @Override
    public void resolve(Object value) {
        synchronized (this) {
            if (isSettled()) {
                return;
            }
            this.value = value;
            this.resolved = true;
        }
    }

    @Override
    public void reject(String code, String message) {
        reject(code, message, null, null);
    }

    @Override
    public void reject(String code, Throwable throwable) {
        reject(code, null, throwable, null);
    }

    @Override
    public void reject(String code, String message, Throwable throwable) {
        reject(code, message, throwable, null);
    }

    @Override
    public void reject(Throwable throwable) {
        reject(null, null, throwable, null);
    }

    @Override
    public void reject(Throwable throwable, WritableMap userInfo) {
        reject(null, null, throwable, userInfo);
    }

    @Override
    public void reject(String code, WritableMap userInfo) {
        reject(code, null, null, userInfo);
    }

    @Override
    public void reject(String code, Throwable throwable, WritableMap userInfo) {
        reject(code, null, throwable, userInfo);
    }

    @Override
    public void reject(String code, String message, WritableMap userInfo) {
        reject(code, message, null, userInfo);
    }

    @Override
    public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
        synchronized (this) {
            if (isSettled()) {
                return;
            }
            this.code = code == null ? ERROR_DEFAULT_CODE : code;
            // Unlike React Native's PromiseImpl, a null message with no throwable stays null here
            // instead of becoming "Error not specified.", and userInfo and the throwable's stack
            // are dropped rather than passed on to JavaScript.
            this.message = message != null ? message : throwable != null ? throwable.getMessage() : null;
            this.rejected = true;
        }
    }

    public boolean isSettled() {
        return resolved || rejected;
    }

    public boolean isResolved() {
        return resolved;
    }

    public boolean isRejected() {
        return rejected;
    }

    public Object getValue() {
        return value;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
