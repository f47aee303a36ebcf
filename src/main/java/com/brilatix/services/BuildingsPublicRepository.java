package com.brilatix.services;

import com.brilatix.core.data.repository.Resource;
import com.brilatix.core.entities.building.BuildingEntity;

import java.util.List;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * The buildings the user may pick and the one in use. Java, so that callers may use
 * {@code defaultBuilding} or {@code getDefaultBuilding()}.
 */
public interface BuildingsPublicRepository {

    /** The selected building, else the user's default building, else the first one known. */
    Single<BuildingEntity> getDefaultBuilding();

    Observable<Resource<List<BuildingEntity>>> loadBuildings();

    Completable updateDefaultBuildingUuid(String buildingUuid, boolean isDefault);

    Completable resetSelectedBuildingUuid();

    String getBlockingDefaultBuildingUuid();
}
