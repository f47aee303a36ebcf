/*
 * Gives the app one injectable scope that runs on the default dispatcher.
 */
package coroutines

import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/** The app-wide scope long-running work is launched in. */
interface CoroutinesScope : CoroutineScope

class DefaultCoroutinesScope @Inject constructor() : CoroutinesScope {
    /**
     * SupervisorJob keeps one failing child from cancelling the scope or its siblings.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Default
}
