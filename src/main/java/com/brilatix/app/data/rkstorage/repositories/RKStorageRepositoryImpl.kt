/*
 * Injectable RKStorageRepository with no dependencies and no members of its own.
 */
package com.brilatix.app.data.rkstorage.repositories

import com.brilatix.services.RKStorageRepository
import javax.inject.Inject

class RKStorageRepositoryImpl @Inject constructor() : RKStorageRepository
