/*
 * Router base whose finish does nothing unless an implementation overrides it.
 */
package com.brilatix.core.modules.router

interface BaseRouter {
    fun finish() {}
}
