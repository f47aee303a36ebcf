/*
 * Interface with no members, implemented by LiftoffRepositoryImpl over LiftoffApiService.
 */
package com.brilatix.liftoff.services

interface LiftoffRepository
