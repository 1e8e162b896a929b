/*
 * Robolectric test of PerfLogger. It checks that getInstance returns the same object on repeated
 * calls and that instances share one inner logger. It also checks that nothing is logged while
 * logging is disabled, and that formatted numbers use '.' even under a German default locale.
 */
package app.perflog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class PerfLoggerTest {

    @Test
    public void sharesOneLoggerAndSinkAndLogsInEnglishOnlyWhenEnabled() {
        PerfLogger logger = PerfLogger.getInstance();
        assertSame(logger, PerfLogger.getInstance());
        assertSame(logger.logger, new PerfLogger().logger);

        // Logging is off at this point, so this warning writes nothing under the tag.
        logger.warn("hidden");
        assertTrue(ShadowLog.getLogsForTag("FirebasePerformance").isEmpty());

        Locale locale = Locale.getDefault();
        // The German locale would format 1.5 as "1,50", so the expected "1.50" shows the format
        // ignores the default locale.
        Locale.setDefault(Locale.GERMANY);
        try {
            logger.enabled = true;
            logger.infoFormatted("took %.2f ms", 1.5);
            assertEquals("took 1.50 ms", ShadowLog.getLogsForTag("FirebasePerformance").get(0).msg);
        } finally {
            // This is restored in finally so a failed assertion leaves neither logging on nor the
            // locale changed for later tests.
            logger.enabled = false;
            Locale.setDefault(locale);
        }
    }
}
