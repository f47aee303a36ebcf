/*
 * Start command of the backend stand-in (see BackendStandIn.kt) for manual tries:
 * starts it on localhost (port from the first argument, else a free one), prints its base URL
 * and runs until the process is stopped.
 */
package com.brilatix.backend

fun main(args: Array<String>) {
    val backend = BackendStandIn(seedPath = args.getOrNull(1) ?: "stubs/backend/seed.json")
    val url = backend.start(args.getOrNull(0)?.toIntOrNull() ?: 0)
    Runtime.getRuntime().addShutdownHook(Thread { backend.shutdown() })
    println(url)
    Thread.currentThread().join()
}
