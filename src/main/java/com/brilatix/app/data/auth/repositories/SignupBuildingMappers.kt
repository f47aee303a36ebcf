/*
 * Maps API signup buildings to domain entities one for one in order, copying id, uuid, name and
 * image URL.
 */
package com.brilatix.app.data.auth.repositories

import com.brilatix.app.data.auth.entities.SignupBuilding
import com.brilatix.entities.auth.SignupBuildingEntity

fun List<SignupBuilding>.toSignUpBuildingEntities(): List<SignupBuildingEntity> =
    map { SignupBuildingEntity(it.id, it.uuid, it.name, it.imageUrl) }
