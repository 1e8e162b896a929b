/*
 * Robolectric tests for HttpGetClient. One checks how appendQuery joins parameters onto a URL; the
 * other sends a real GET to the test API server's search endpoint and checks the status code and
 * body.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestApi;

@RunWith(RobolectricTestRunner.class)
public class HttpGetClientTest {

    @Test
    public void appendQueryJoinsParameters() {
        Map<String, String> params = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, which the expected strings rely on, and a null
        // value is written as empty after '='.
        params.put("y", "2");
        params.put("z", null);
        HttpGetClient client = new HttpGetClient("a", params);
        assertEquals("a?y=2&z=", client.appendQuery("a", params));
        // An existing query is extended with '&', and a trailing '&' is not doubled.
        assertEquals("a?x=1&y=2&z=", client.appendQuery("a?x=1", params));
        assertEquals("a?x=1&y=2&z=", client.appendQuery("a?x=1&", params));
        // An empty map throws NoSuchElementException.
        assertThrows(NoSuchElementException.class, () -> client.appendQuery("a", new LinkedHashMap<>()));
    }

    @Test
    public void executeSendsTheQueryAndReturnsCodeAndBody() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TestApi.reset(context);
        TestApi.signIn(context, "secret123");
        Map<String, String> params = new LinkedHashMap<>();
        // This query matches no case, so the body reports zero records.
        params.put("query", "zzzz");
        HttpGetClient client = new HttpGetClient("https://tenant-b.example/api/superadmin/v3/loan/search/1", params);
        // The bearer token is the one signIn saved.
        client.headers.put("Authorization", "Bearer "
                + context.getSharedPreferences("legalsuperadmin.session", 0).getString("access_token", null));
        HttpResponse response = client.execute();
        assertEquals(200, response.code);
        assertTrue(response.body, response.body.contains("\"total_records\":0"));
    }
}
