/*
 * Hands out either the settings store or the config value provider kept in AppDependencies, picked
 * by the index fixed at construction.
 */
package app.factory;

import b2.ConfigSettings;
import dagger.internal.Factory;
import e6.ValueProvider;
import f6.SettingsStore;

import java.util.Objects;

public final class SettingsProvider implements Factory {
   public final int index;
   public final AppDependencies dependencies;

   public SettingsProvider(AppDependencies dependencies, int i)
   {
      this.index = i;
      this.dependencies = dependencies;
   }



   @Override
   public Object get()
   {
       // Index 0 returns the settings store and any other index returns the config provider object
       // itself, not a value read from it; either one being null throws NullPointerException.
       switch (index) {
           case 0:
               SettingsStore settings = dependencies.settings;
               Objects.requireNonNull(settings, "Cannot return null from a non-@Nullable @Provides method");
               return settings;
           default:
               ValueProvider<ConfigSettings> configProvider = dependencies.configProvider;
               Objects.requireNonNull(configProvider, "Cannot return null from a non-@Nullable @Provides method");
               return configProvider;
       }
   }
}
