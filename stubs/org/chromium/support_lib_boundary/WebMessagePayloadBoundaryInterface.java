// Stand-in for the WebView support library's boundary interface of message payloads (androidx.webkit
// 1.6 and up; the served webkit 1.4.0 lacks it).
package org.chromium.support_lib_boundary;

/** The payload of a posted web message: its [getType] (0 text, 1 array buffer) and its value. */
public interface WebMessagePayloadBoundaryInterface {
    int getType();

    String getAsString();

    byte[] getAsArrayBuffer();
}
