/*
 * Shared helpers for Robolectric tests. reset starts the test API server and clears Realm and the
 * stored session, and signIn logs in over HTTP and saves the token where the app reads it, so
 * reset must come first. The offline, settle and await helpers control the network state and the
 * main looper. pagesFromOneSlowDrag counts paging, and assertRealmWritable detects an open write
 * transaction.
 */
package app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import apistub.ApiServer;
import io.realm.Realm;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import org.json.JSONObject;

/**
 * Test helpers: the API stand-in, a signed-in session, an empty Realm, waiting for callbacks.
 */
public final class TestApi {
    /**
     * This is the one account signIn uses; tests compare stored profile rows against it.
     */
    public static final String EMAIL = "admin@firm.example";

    private TestApi() {
    }

    /** Starts the API stand-in (once), empties Realm and the session. */
    public static void reset(Context context) {
        ApiServer.start(System.getProperty("api.keystore"), "changeit");
        Realm realm = Realm.getDefaultInstance();
        // Realm allows deleteAll only inside a write transaction.
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        // commit writes synchronously, so the cleared session is in place before the test
        // continues. The file name is the one signIn writes to.
        context.getSharedPreferences("legalsuperadmin.session", Context.MODE_PRIVATE).edit().clear().commit();
    }

    /** Signs in at the stand-in and stores the access token as the app does. */
    public static void signIn(Context context, String password) throws Exception {
        Request request = new Request.Builder().url("https://tenant-b.example/api/superadmin/login")
                .post(new FormBody.Builder().add("email", EMAIL).add("password", password).build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // A body without access_token makes getString throw JSONException, failing the test at
            // sign-in.
            String token = new JSONObject(response.body().string()).getString("access_token");
            context.getSharedPreferences("legalsuperadmin.session", Context.MODE_PRIVATE).edit()
                    .putString("access_token", token).commit();
        }
    }

    /** Takes the network away; returns the one that was active, for goOnline. */
    public static NetworkInfo goOffline(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setDefaultNetworkActive(false);
        shadowOf(connectivity).setActiveNetworkInfo(null);
        return active;
    }

    public static void goOnline(Context context, NetworkInfo network) {
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setDefaultNetworkActive(true);
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(network);
    }

    /** Runs the main looper for half a second, so answers to requests already sent are shown. */
    public static void settle() throws InterruptedException {
        // The looper is idled repeatedly rather than once, because responses arrive on other
        // threads and post their work to the main looper later.
        long end = System.currentTimeMillis() + 500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the condition holds, for at most 10 s. */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            // The condition is checked before the deadline, so one that turns true at the last
            // idle still passes.
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met in 10 s");
            }
            Thread.sleep(20);
        }
    }

    /**
     * Drags the list in small steps past the trigger row (the fourth from the end), so that row
     * stays the last visible one for several steps; returns how many pages arrived after it.
     */
    public static int pagesFromOneSlowDrag(RecyclerView list) throws InterruptedException {
        RecyclerView.Adapter<?> adapter = list.getAdapter();
        int rows = adapter.getItemCount();
        AtomicInteger pages = new AtomicInteger();
        // Only onChanged is counted, so each whole-list refresh counts as one page.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                pages.incrementAndGet();
            }
        });
        // The list moves 10 px at a time until the last visible position reaches rows - 2. With 20
        // rows it stops at position 18, past the trigger row at 16.
        while (((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition() < rows - 2) {
            list.scrollBy(0, 10);
        }
        await(() -> adapter.getItemCount() > rows);
        // Settling after the first new page lets any extra page caused by the same drag arrive
        // before counting.
        settle();
        return pages.get();
    }

    /** Writes from another thread, as the next screen would; fails when a write transaction is left open. */
    public static void assertRealmWritable() throws Exception {
        // A write from another thread waits while any transaction is open, so get times out after
        // 2 s with TimeoutException.
        Executors.newSingleThreadExecutor().submit(() -> {
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            realm.commitTransaction();
            realm.close();
        }).get(2, TimeUnit.SECONDS);
    }
}
