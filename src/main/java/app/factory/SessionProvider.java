/*
 * Supplies either the app context held in AppDependencies or the SessionManager singleton, chosen
 * by the index fixed at construction and exposed through the Dagger Factory interface.
 */
package app.factory;

import dagger.internal.Factory;
import b5.AppContext;
import com.google.firebase.perf.session.SessionManager;

import java.util.Objects;

public final class SessionProvider implements Factory {
   public final int index;
   public final AppDependencies dependencies;

   public SessionProvider(AppDependencies dependencies, int i)
   {
      this.index = i;
      this.dependencies = dependencies;
   }



   @Override
   public Object get()
   {
       // Index 0 returns dependencies.appContext, throwing NullPointerException with the @Provides
       // message when it is null; every other index checks only that dependencies is non-null and
       // returns SessionManager.getInstance().
       switch (index) {
           case 0:
               AppContext appContext = dependencies.appContext;
               Objects.requireNonNull(appContext, "Cannot return null from a non-@Nullable @Provides method");
               return appContext;
           default:
               Objects.requireNonNull( dependencies );
               SessionManager sessionManager = SessionManager.getInstance();
               Objects.requireNonNull(sessionManager, "Cannot return null from a non-@Nullable @Provides method");
               return sessionManager;
       }
   }
}
