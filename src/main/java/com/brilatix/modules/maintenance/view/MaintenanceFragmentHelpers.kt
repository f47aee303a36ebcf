package com.brilatix.modules.maintenance.view

import com.brilatix.modules.maintenance.adapter.MaintenanceModuleAdapter

/** The tiles adapter of [lifecycleObserver]'s screen, in its primary colour and fonts. */
internal fun createTraitsAdapter(lifecycleObserver: MaintenanceFragment): MaintenanceModuleAdapter =
    MaintenanceModuleAdapter(lifecycleObserver.primaryColor, lifecycleObserver.fontsProvider)
