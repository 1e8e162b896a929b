/*
 * Robolectric tests for ProfileLoader against the test API server. A signed-in fetch succeeds, and
 * two fetches keep one FeatureToggle row per email. A refused token, or a profile without a name,
 * is reported as SERVER_ERROR; the nameless profile stores nothing and leaves Realm writable.
 */
package app.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Context;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestApi;
import app.model.FeatureToggle;
import io.realm.Realm;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

@RunWith(RobolectricTestRunner.class)
public class ProfileLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * This holds success and error type from the last callback, and await polls it until it is
     * non-null.
     */
    private final AtomicReference<Object[]> result = new AtomicReference<>();

    @Before
    public void setUp() {
        TestApi.reset(context);
    }

    private void fetch() throws InterruptedException {
        ProfileLoader.INSTANCE.fetchProfile(context, (success, errorType, message) -> result.set(new Object[] {success, errorType}));
        TestApi.await(() -> result.get() != null);
    }

    @Test
    public void fetchStoresTheServersProfileInOneRowPerEmail() throws Exception {
        TestApi.signIn(context, "secret123");
        fetch();
        // The result is cleared so the second await waits for the second callback rather than the
        // first.
        result.set(null);
        fetch();
        assertEquals(true, result.get()[0]);
        Realm realm = Realm.getDefaultInstance();
        // One row after two fetches shows the second profile replaced the row for the same email.
        assertEquals(1, realm.where(FeatureToggle.class).findAll().size());
        FeatureToggle row = realm.where(FeatureToggle.class).equalTo("email", TestApi.EMAIL).findFirst();
        assertEquals("Aisyah Admin", row.getTitle());
        assertFalse(row.enabled);
    }

    @Test
    public void refusedTokenIsAServerError() throws Exception {
        // This stores a token the server never issued, skipping signIn, so the request is refused.
        context.getSharedPreferences("legalsuperadmin.session", 0).edit().putString("access_token", "unknown").commit();
        fetch();
        assertEquals(false, result.get()[0]);
        assertEquals(ErrorType.SERVER_ERROR, result.get()[1]);
    }

    @Test
    public void profileWithoutANameIsAServerErrorAndStoresNothing() throws Exception {
        Request request = new Request.Builder().url("https://first.example/").build();
        Response response = new Response.Builder().request(request)
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create("{\"email\": \"" + TestApi.EMAIL + "\"}", MediaType.get("application/json"))).build();
        // onResponse runs directly on this thread with a hand-built response, so the result is set
        // without awaiting.
        new ProfileLoader.ProfileCallback((success, errorType, message) -> result.set(new Object[] {success, errorType}))
                .onResponse(new OkHttpClient().newCall(request), response);
        assertEquals(ErrorType.SERVER_ERROR, result.get()[1]);
        // This check comes before the read, so a transaction left open by the failed parse shows
        // up as a timeout.
        TestApi.assertRealmWritable();
        assertNull(Realm.getDefaultInstance().where(FeatureToggle.class).findFirst());
    }
}
