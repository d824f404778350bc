/*
 * Subclasses FirebaseAuth only to forward the app, the two providers and the five executors to the
 * superclass constructor in the same order; it adds no state or behavior of its own.
 */
package app.auth2;

import com.google.firebase.auth.FirebaseAuth;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

public final class FirebaseAuthImpl extends FirebaseAuth {
  public FirebaseAuthImpl(firebase.FirebaseApp firebaseApp, inject.Provider authProvider, inject.Provider idTokenProvider,
      Executor lightweightExecutor,
      Executor blockingExecutor, Executor backgroundExecutor,
      ScheduledExecutorService scheduledExecutor,
      Executor uiExecutor) {

    super(firebaseApp, authProvider, idTokenProvider, lightweightExecutor, blockingExecutor,
        backgroundExecutor, scheduledExecutor, uiExecutor);
  }
}
