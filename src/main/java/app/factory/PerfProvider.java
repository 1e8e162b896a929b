/*
 * Supplies one of two process-wide singletons through the Dagger Factory interface, with the index
 * fixed at construction choosing which. Neither branch reads anything from the dependencies
 * object; each only requires it to be non-null.
 */
package app.factory;

import dagger.internal.Factory;
import com.google.firebase.perf.config.RemoteConfigManager;
import java.util.Objects;
import o6.PerfBootstrap;

public final class PerfProvider implements Factory {
   public final int index;
   public final AppDependencies dependencies;

   public PerfProvider(AppDependencies dependencies, int i)
   {
      this.index = i;
      this.dependencies = dependencies;
   }



   @Override
   public Object get()
   {
       // Index 0 yields PerfBootstrap.getInstance(); any other value, such as 1 or -2, takes the
       // default branch and yields RemoteConfigManager.getInstance(). A null singleton throws
       // NullPointerException carrying the @Provides message.
       switch (index) {
           case 0:
               Objects.requireNonNull(dependencies);
               PerfBootstrap perfBootstrap = PerfBootstrap.getInstance();
               Objects.requireNonNull(perfBootstrap, "Cannot return null from a non-@Nullable @Provides method");
               return perfBootstrap;
           default:
               Objects.requireNonNull( dependencies );
               RemoteConfigManager configManager = RemoteConfigManager.getInstance();
               Objects.requireNonNull(configManager, "Cannot return null from a non-@Nullable @Provides method");
               return configManager;
       }
   }
}
