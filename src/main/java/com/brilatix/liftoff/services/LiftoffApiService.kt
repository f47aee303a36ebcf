package com.brilatix.liftoff.services

/*
* Network service belong to the module
* */
internal interface LiftoffApiService
