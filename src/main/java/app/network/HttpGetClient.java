/*
 * Performs an HTTPS GET and returns the status code with the body text. execute builds the full
 * URL with appendQuery, opens the connection and applies the headers map. It then reads the whole
 * body as UTF-8 and wraps code and body in an HttpResponse, releasing the stream and connection in
 * a finally block.
 */
package app.network;

import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

public class HttpGetClient {

  public final String url;
  public final Map<String, String> queryParams;
  /**
   * Starts empty; entries added before execute are sent as request headers.
   */
  public final Map<String, String> headers;

  public HttpGetClient(String url, Map<String, String> queryParams) {
    this.url = url;
    this.queryParams = queryParams;
    headers = new HashMap<>();
  }

  public final String appendQuery(String url, Map<String, String> queryParams) {
    // Parameters are joined as key=value pairs separated by '&'; null values become empty.
    StringBuilder sb = new StringBuilder();
    Iterator<Map.Entry<String, String>> iterator = queryParams.entrySet().iterator();
    Map.Entry<String, String> param = iterator.next();
    sb.append(param.getKey())
        .append("=")
        .append(param.getValue() != null ? param.getValue() : "");
    while (iterator.hasNext()) {
      param = iterator.next();
      sb.append("&")
          .append(param.getKey())
          .append("=")
          .append(param.getValue() != null ? param.getValue() : "");
    }

    String queryString = sb.toString();
    if (queryString.isEmpty()) return url;
    else if (url.contains("?")) {
      String separate = url.endsWith("&") ? queryString : "&" + queryString;
      return url + separate;
    } else {
      return url + "?" + queryString;
    }
  }

  public HttpResponse execute() throws IOException {
    InputStream is = null;
    HttpsURLConnection con = null;
    HttpResponse result;
    try {
      String url = appendQuery(this.url, queryParams);

      if (Log.isLoggable("FirebaseCrashlytics", Log.VERBOSE)) {
        Log.v("FirebaseCrashlytics", "GET Request URL: " + url, null);
      }
      // The cast needs an https URL; any other scheme gives a connection that is not an
      // HttpsURLConnection.
      con = (HttpsURLConnection) (new URL(url)).openConnection();
      // Both timeouts are in milliseconds, so connecting and each read may wait up to 10 seconds.
      con.setReadTimeout(10000);
      con.setConnectTimeout(10000);
      con.setRequestMethod("GET");
      for (Map.Entry<String, String> header : headers.entrySet()) {
        con.addRequestProperty(header.getKey(), header.getValue());
      }

      con.connect();

      int responseCode = con.getResponseCode();
      is = con.getInputStream();

      String response = null;
      if (is != null) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, "UTF-8"));
        char[] buffer = new char[8192];
        int n = 0;

        StringBuilder builder = new StringBuilder();
        while (-1 != (n = reader.read(buffer))) {
          builder.append(buffer, 0, n);
        }
        response = builder.toString();
      }
      result = new HttpResponse(responseCode, response);
    } finally {
      if (null != is) {
        is.close();
      }

      if (null != con) {
        con.disconnect();
      }
    }
    return result;
  }
}
