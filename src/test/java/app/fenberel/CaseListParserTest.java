/*
 * Robolectric test that feeds both case-list parsers a page whose case lacks required keys. It
 * checks that each parser throws JSONException without leaving a Realm write transaction open.
 */
package app.fenberel;

import static org.junit.Assert.assertThrows;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.TestApi;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CaseListParserTest {
    /** A page whose only case lacks every key but its open date. */
    private static final String BROKEN_PAGE = "{\"total_records\": 1, \"total_pages\": 1, \"current_page\": 1,"
            + " \"data\": [{\"open_date\": \"2024-01-01\"}]}";

    @Test
    public void aBrokenPageLeavesNoWriteTransactionOpen() throws Exception {
        TestApi.reset(RuntimeEnvironment.getApplication());
        // try-with-resources closes this Realm even when an assertion fails.
        try (Realm realm = Realm.getDefaultInstance()) {
            // After each failure assertRealmWritable writes from another thread, which times out
            // if the parser left its transaction open.
            assertThrows(JSONException.class, () -> CaseListParser.parse(CaseListParser.INSTANCE, realm, BROKEN_PAGE));
            TestApi.assertRealmWritable();
            assertThrows(JSONException.class, () -> CaseListParser2.parsePaginationData(CaseListParser2.INSTANCE, realm, BROKEN_PAGE));
            TestApi.assertRealmWritable();
        }
    }
}
