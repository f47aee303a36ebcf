package dispatchers

import kotlin.coroutines.CoroutineContext

/** The coroutine dispatchers the app runs work on; tests can hand in their own. */
interface DispatchersProvider {
    fun main(): CoroutineContext

    fun io(): CoroutineContext

    fun default(): CoroutineContext
}
