/*
 * BuildingDb is another name for the cached building row, BuildingCacheEntity.
 */
package com.brilatix.app.data.buildings.database.entities

typealias BuildingDb = BuildingCacheEntity
