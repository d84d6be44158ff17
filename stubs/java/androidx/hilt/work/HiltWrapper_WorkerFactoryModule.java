/*
 * Stand-in for androidx.hilt:hilt-work (not served by any registry here): the module that the
 * checked-in Hilt component installs; HiltWorkerFactory is bound through its @Inject constructor.
 */
package androidx.hilt.work;

import dagger.Module;

@Module
public interface HiltWrapper_WorkerFactoryModule {
}
