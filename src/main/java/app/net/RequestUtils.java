/*
 * Builds OkHttp headers and requests, sends them through one shared client, and range-checks
 * row-type codes through EnumHelper.
 */
package app.net;

import app.util.EnumHelper;
import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Request helpers shared by the API calls.
 */
public final class RequestUtils {
    /**
     * One client serves every call, so its connection and thread pools are shared rather than
     * created per request.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    private RequestUtils() {
    }

    public static Headers header(String name, String value) {
        return new Headers.Builder().add(name, value).build();
    }

    /**
     * Adds "name: prefix + token" to the given headers, e.g. Authorization: Bearer abc.
     */
    public static Headers bearerHeaders(String prefix, String token, Headers headers, String name) {
        // Headers is immutable, so this returns a new set and leaves the argument unchanged. add
        // appends, so an existing header of that name stays and a duplicate results.
        return headers.newBuilder().add(name, prefix + token).build();
    }

    public static Request request(String url, Headers headers) {
        // headers replaces every header on the builder. url throws IllegalArgumentException for a
        // malformed or non-http(s) address.
        return new Request.Builder().url(url).headers(headers).build();
    }

    public static Call newCall(Request request) {
        return CLIENT.newCall(request);
    }

    /**
     * Throws when type is not one of the row types that EnumHelper.ordinal knows.
     */
    public static void validate(int type, String name) {
        // ordinal is type - 1, so only 1 to 3 pass. TYPE_HEADER 3 gives 2 and passes, while 0
        // gives -1 and 4 gives 3, and both throw.
        int ordinal = EnumHelper.ordinal(type);
        if (ordinal < 0 || ordinal > 2) {
            throw new IllegalArgumentException("Invalid " + name + ": " + type);
        }
    }
}
