/*
 * Plain JUnit tests for the provider classes. Each provider takes AppDependencies and, in most
 * cases, an index that picks what get returns: either a library singleton or one of the
 * dependencies. A null dependency makes get throw NullPointerException.
 */
package app.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import a7.Tracker;
import b2.ConfigSettings;
import b5.AppContext;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.google.firebase.perf.session.SessionManager;
import e6.ValueProvider;
import f6.SettingsStore;
import o6.PerfBootstrap;
import org.junit.Test;

public class ProvidersTest {
    private final AppContext appContext = new AppContext();
    private final SettingsStore settings = new SettingsStore();
    /**
     * Anonymous subclasses give two distinct ValueProvider objects, so assertSame can tell tracker
     * and config apart.
     */
    private final ValueProvider<Tracker> tracker = new ValueProvider<Tracker>() { };
    private final ValueProvider<ConfigSettings> config = new ValueProvider<ConfigSettings>() { };
    private final AppDependencies dependencies = new AppDependencies(appContext, settings, tracker, config);

    @Test
    public void eachIndexGivesItsValue() {
        // Index 0 and 1 of PerfProvider give two different singletons, while SessionProvider uses
        // 0 and 7.
        assertSame(PerfBootstrap.getInstance(), new PerfProvider(dependencies, 0).get());
        assertSame(RemoteConfigManager.getInstance(), new PerfProvider(dependencies, 1).get());
        assertSame(appContext, new SessionProvider(dependencies, 0).get());
        assertSame(SessionManager.getInstance(), new SessionProvider(dependencies, 7).get());
        assertSame(settings, new SettingsProvider(dependencies, 0).get());
        assertSame(config, new SettingsProvider(dependencies, 1).get());
        assertSame(tracker, new TrackerProvider(dependencies).get());
    }

    @Test
    public void missingDependencyFailsOnGet() {
        // Every dependency is null here, so each lookup that reads one returns null.
        AppDependencies empty = new AppDependencies(null, null, null, null);
        String message = "Cannot return null from a non-@Nullable @Provides method";
        // Each null result fails with the standard message for a non-nullable @Provides method.
        assertEquals(message, assertThrows(NullPointerException.class, () -> new SessionProvider(empty, 0).get()).getMessage());
        assertEquals(message, assertThrows(NullPointerException.class, () -> new SettingsProvider(empty, 1).get()).getMessage());
        assertEquals(message, assertThrows(NullPointerException.class, () -> new TrackerProvider(empty).get()).getMessage());
        // With no AppDependencies at all the call also fails, but only the exception type is
        // checked.
        assertThrows(NullPointerException.class, () -> new PerfProvider(null, 0).get());
    }
}
