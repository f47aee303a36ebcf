/*
 * Declares an accessor through which other code can obtain the liftoff repository.
 */
package com.brilatix.liftoff.di

import com.brilatix.liftoff.services.LiftoffRepository

interface LiftoffInjectionsProvider {

    fun liftoffRepository(): LiftoffRepository

}
