/*
 * Performs small HTTP requests through Firebase-instrumented connections with one-second connect
 * and read timeouts. probeUrl sends a HEAD request and returns the status code, or -1 for an
 * invalid URL or any IO or runtime failure. fetchUrlBody sends a GET and returns the whole body as
 * a string, or null on the same failures. Both call the handler's tagThreadStats before connecting
 * and untagThreadStats in a finally block, so handler must be set before either method runs.
 */
package app.diag;

import android.webkit.URLUtil;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;

import app.dispatch4.RoleHandler;

public final class UrlFetcher {
   public static final int STATUS_OK;
   public RoleHandler handler;

   static {
      STATUS_OK = 0;
      Charset.forName("UTF-8");
   }

   public final int probeUrl(String url) {
      RoleHandler roleHandler = this.handler;
      if (URLUtil.isValidUrl(url)) {
         HttpURLConnection connection = null;

         int responseCode;
         try {
            // Tagging happens inside the try block, so the finally block untags even when opening
            // the connection fails.
            roleHandler.tagThreadStats(Thread.currentThread());
            connection = (HttpURLConnection)FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            // HEAD asks for headers only, so the probe reads a status line and no body.
            connection.setRequestMethod("HEAD");
            responseCode = connection.getResponseCode();
         } catch (RuntimeException | IOException e) {
            // -1 is also what getResponseCode returns when the response has no valid status line,
            // so callers see a single failure value.
            return -1;
         } finally {
            roleHandler.untagThreadStats(Thread.currentThread());
            if (connection != null) {
               connection.disconnect();
            }

         }

         return responseCode;
      } else {
         Logger2.log("CommonNetworkUtils", "executeRequest: Url is not valid");
         return -1;
      }
   }

   public final String fetchUrlBody(String url) {
      RoleHandler roleHandler = this.handler;
      HashMap<String, String> headers = new HashMap<>();
      String body = null;
      if (URLUtil.isValidUrl(url)) {
         HttpsURLConnection connection = null;

         try {
            roleHandler.tagThreadStats(Thread.currentThread());
            // An http URL yields a connection that is not an HttpsURLConnection; the cast then
            // throws ClassCastException, which is caught below, and the result is null.
            connection = (HttpsURLConnection)FirebasePerfUrlConnection.instrument(new URL(url).openConnection());
            connection.setConnectTimeout(1000);
            connection.setReadTimeout(1000);
            connection.setRequestMethod("GET");
            for (String key : headers.keySet()) {
               connection.addRequestProperty(key, headers.get(key));
            }

            connection.connect();
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[2048];
            InputStream input = connection.getInputStream();

            int read;
            // Reads up to 2048 bytes at a time until end of stream; for example, a 5000-byte body
            // arrives as 2048, 2048 and 904.
            do {
               read = input.read(buffer);
               if (read > 0) {
                  output.write(buffer, 0, read);
               }
            } while(read != -1);

            // new String without a charset decodes with the platform default charset.
            body = new String(output.toByteArray());
         } catch (RuntimeException | IOException e) {
            // The failure is logged and swallowed, leaving body null for the caller.
            Logger2.logError("CommonNetworkUtils", e);
         } finally {
            roleHandler.untagThreadStats(Thread.currentThread());
            if (connection != null) {
               connection.disconnect();
            }

         }
      } else {
         Logger2.log("CommonNetworkUtils", "executeRequest: Url is not valid");
      }

      return body;
   }
}
