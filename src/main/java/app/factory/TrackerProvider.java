/*
 * Hands the tracker value provider from AppDependencies to the Dagger Factory interface; unlike
 * the other providers here it takes no index.
 */
package app.factory;

import a7.Tracker;
import dagger.internal.Factory;
import e6.ValueProvider;

import java.util.Objects;

public final class TrackerProvider implements Factory {
   public final AppDependencies dependencies;

   @Override
   public Object get()
   {

         // A null provider throws NullPointerException rather than being returned.
         ValueProvider<Tracker> trackerProvider = dependencies.trackerProvider;
         Objects.requireNonNull(trackerProvider, "Cannot return null from a non-@Nullable @Provides method");
         return trackerProvider;

   }

   public TrackerProvider(AppDependencies dependencies)
   {
      this.dependencies = dependencies;
   }
}
