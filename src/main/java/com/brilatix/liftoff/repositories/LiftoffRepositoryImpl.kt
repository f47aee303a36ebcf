package com.brilatix.liftoff.repositories

import com.brilatix.liftoff.services.LiftoffApiService
import com.brilatix.liftoff.services.LiftoffRepository
import javax.inject.Inject

/*
* Base repository implementation
* */
internal class LiftoffRepositoryImpl @Inject constructor(
    private val service: LiftoffApiService
) : LiftoffRepository
