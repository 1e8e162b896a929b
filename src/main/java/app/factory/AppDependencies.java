/*
 * Holds the four values the factory providers hand out: an app context, a settings store and value
 * providers for the tracker and config settings. The constructor stores each argument as given,
 * null included, in a final public field.
 */
package app.factory;

import a7.Tracker;
import b2.ConfigSettings;
import b5.AppContext;
import e6.ValueProvider;
import f6.SettingsStore;

public class AppDependencies {
    public final AppContext appContext;

    public final SettingsStore settings;

    public final ValueProvider<Tracker> trackerProvider;

    public final ValueProvider<ConfigSettings> configProvider;

    public AppDependencies(AppContext appContext, SettingsStore settings, ValueProvider<Tracker> trackerProvider, ValueProvider<ConfigSettings> configProvider) {
        this.appContext = appContext;
        this.settings = settings;
        this.trackerProvider = trackerProvider;
        this.configProvider = configProvider;
    }

}
