package com.brilatix.modules.main.view

import android.content.Context
import com.brilatix.core.utils.extensions.getBitmapFromInternalStorage
import com.brilatix.modules.main.adapter.MainSelectorBuildingAdapter
import org.json.JSONObject

/** The drawer's building list: a tap switches to that building. */
internal fun createBuildingAdapter(fragment: MainFragment): MainSelectorBuildingAdapter =
    MainSelectorBuildingAdapter(fragment.fontsProvider) { building ->
        building.uuid?.let { fragment.presenter.handleSelectedBuilding(it, null) }
    }

/** Reopens the splash over the building's saved header background, then the main screen. */
internal fun autoOpenSplash(context: Context, fragment: MainFragment, deepLinkParams: JSONObject?) {
    val background = context.getBitmapFromInternalStorage(DEFAULT_BACKGROUND_FILE)
    fragment.presenter.openSplash(background, null, deepLinkParams)
}

private const val DEFAULT_BACKGROUND_FILE = "default_app_background.png"
