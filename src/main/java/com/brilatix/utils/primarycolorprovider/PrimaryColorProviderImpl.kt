/*
 * Reads the cached theme JSON of the chosen building and parses its primary colour. The calling
 * thread is blocked until the database work on the io scheduler finishes.
 */
package com.brilatix.utils.primarycolorprovider

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import com.brilatix.R
import com.brilatix.app.data.buildings.database.dao.BuildingDao
import com.brilatix.app.data.theme.database.dao.ThemeDao
import com.brilatix.app.data.theme.entities.Theme
import com.brilatix.app.data.userinfo.database.dao.UserInfoDao
import com.brilatix.core.modules.primarycolorprovider.PrimaryColorProvider
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

/** The cached theme's primary colour of the default building, else [R.color.primary_color_default]. */
class PrimaryColorProviderImpl @Inject constructor(
    private val context: Context,
    private val userInfoDao: UserInfoDao,
    private val buildingDao: BuildingDao,
    private val themeDao: ThemeDao
) : PrimaryColorProvider {

    override fun getPrimaryColor(): Int {
        // Any database or JSON error becomes an empty string, which leads to the default colour.
        val themeColor = Single.fromCallable {
            // Buildings are tried in this order: the selected one, then the default, then the
            // first stored. With none, or with no cached theme, the colour string is empty.
            val buildingUuid = userInfoDao.getSelectedBuildingUuid() ?: userInfoDao.getDefaultBuildingUuid()
                ?: buildingDao.getBuildings().firstOrNull()?.buildingUid
            buildingUuid?.let { themeDao.getTheme(it) }
                ?.let { Gson().fromJson(it.json, Theme::class.java).primaryColor }
                .orEmpty()
        }
            .subscribeOn(Schedulers.io())
            .onErrorReturnItem("")
            .blockingGet()
        // "#1A2B3C" parses directly; "1A2B3C" fails and is retried as "#1A2B3C". An empty or
        // invalid string fails both attempts and gives the default colour resource.
        return runCatching { Color.parseColor(themeColor) }
            .recoverCatching { Color.parseColor("#$themeColor") }.getOrNull()
            ?: ContextCompat.getColor(context, R.color.primary_color_default)
    }
}
