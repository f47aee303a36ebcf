package com.brilatix.services

/** The app's key-value storage kept for web modules (rk_storage table); the splash holds it for the session. */
interface RKStorageRepository
