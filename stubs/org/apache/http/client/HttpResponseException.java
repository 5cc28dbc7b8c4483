// Stand-in for Apache HttpClient's HttpResponseException (org.apache.http.client, the legacy HTTP library that
// android-all 35 no longer carries): an IOException with the HTTP status code.
package org.apache.http.client;

import java.io.IOException;

public class HttpResponseException extends IOException {
    private final int statusCode;

    public HttpResponseException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
