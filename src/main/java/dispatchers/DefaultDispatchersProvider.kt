/*
 * Hands out the real main, IO and default dispatchers.
 */
package dispatchers

import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class DefaultDispatchersProvider @Inject constructor() : DispatchersProvider {
    override fun main(): CoroutineContext = Dispatchers.Main

    override fun io(): CoroutineContext = Dispatchers.IO

    override fun default(): CoroutineContext = Dispatchers.Default
}
