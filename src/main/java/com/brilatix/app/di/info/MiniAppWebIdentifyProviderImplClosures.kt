/*
 * Turns user, building, theme and building-list data into JSON strings, each wrapped in a
 * single-value Single. The init step calls three repositories on the provider (session, company,
 * theme) and zips them into one answer, while the other steps build JSON straight from the
 * Resource they get. The predicates report whether a Resource is still LOADING. The BiFunction
 * pairs a theme resource's data with a building so that the next Function can nest the theme in
 * the building. The private extension functions at the end turn buildings and themes into JSON for
 * every step that uses them.
 */
package com.brilatix.app.di.info

import com.brilatix.core.data.repository.Resource
import com.brilatix.core.data.repository.Status
import com.brilatix.core.entities.building.BuildingEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import com.brilatix.entities.webidentity.InitDataResponseEntity
import com.brilatix.entities.webidentity.InitDataResponseThemeEntity
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import org.json.JSONArray
import org.json.JSONObject

/*
 * The steps of MiniAppWebIdentifyProviderImpl's answers. Each answer is a JSON text for the web
 * bridge: init {"token", "data": {"user", "building"}}, getUser {"user"}, getBuilding {"building"},
 * getBuildings {"buildings"}.
 */

internal object MiniAppWebIdentifyProviderImplInitClosure : Predicate<Resource<UserInfoEntity>> {
    /**
     * True only for a LOADING state; SUCCESS and ERROR both give false.
     */
    override fun test(resource: Resource<UserInfoEntity>): Boolean = resource.status == Status.LOADING
}

/** Opens the app's session in the building and adds its theme and the user's company name. */
internal class MiniAppWebIdentifyProviderImplInitClosure3(
    private val provider: MiniAppWebIdentifyProviderImpl,
    private val appUuid: String
) : Function<InitDataResponseEntity, SingleSource<String>> {

    override fun apply(initData: InitDataResponseEntity): SingleSource<String> {
        // A missing building uuid becomes an empty string, and that empty string is passed to both
        // the theme and the session calls.
        val buildingUuid = initData.building.uuid.orEmpty()
        // No request is made when the user has no company uuid. A failed company load becomes ""
        // rather than failing the answer, and a null company name also becomes "".
        val companyName = initData.user.company.uuid
            ?.let { uuid -> provider.companiesRepository.loadCompany(uuid).map { it.name.orEmpty() }.onErrorReturnItem("") }
            ?: Single.just("")
        // A theme with no data gives two null colours. Unlike the company name, a failure here is
        // not replaced, so it fails the whole answer.
        val theme = provider.themeRepository.getTheme(buildingUuid)
            .map { InitDataResponseThemeEntity(it.data?.primaryColor, it.data?.primaryFontColor) }
        // Zip emits only after all three sources succeed, and an error from the session or the
        // theme fails the answer. The copies leave initData unchanged and carry the fetched
        // company name and theme into the JSON.
        return Single.zip(
            provider.webIdentityRepository.getSession(appUuid, buildingUuid),
            companyName,
            theme
        ) { session, company, buildingTheme ->
            val data = initData.copy(
                user = initData.user.copy(company = initData.user.company.copy(name = company)),
                building = initData.building.copy(theme = buildingTheme)
            )
            // org.json's put with a null value removes the key, so null fields such as a missing
            // email are left out of the output rather than written as null.
            JSONObject()
                .put("token", session.token)
                .put("data", JSONObject().put("user", data.toUserJson()).put("building", data.toBuildingJson()))
                .toString()
        }
    }

    /**
     * The company name read here is the fetched one, because this runs on the enriched copy.
     */
    private fun InitDataResponseEntity.toUserJson() = JSONObject()
        .put("uuid", user.uuid)
        .put("first_name", user.firstName)
        .put("last_name", user.lastName)
        .put("email", user.email)
        .put("company", JSONObject().put("uuid", user.company.uuid).put("name", user.company.name))

    /**
     * The theme nests as an object holding primary_color and primary_font_color; null colours are
     * left out.
     */
    private fun InitDataResponseEntity.toBuildingJson() = JSONObject()
        .put("uuid", building.uuid)
        .put("name", building.name)
        .put("address1", building.address1)
        .put("city", building.city)
        .put("administrative_area1", building.administrativeArea1)
        .put("country_code", building.countryCode)
        .put("theme", building.theme.toJson())
}

internal object MiniAppWebIdentifyProviderImplGetUserClosure : Predicate<Resource<UserInfoEntity>> {
    /**
     * True only while the user resource is LOADING.
     */
    override fun test(resource: Resource<UserInfoEntity>): Boolean = resource.status == Status.LOADING
}

/** Only the user's first name and last initial go out. */
internal object MiniAppWebIdentifyProviderImplGetUserClosure2 : Function<Resource<UserInfoEntity>, SingleSource<String>> {
    override fun apply(resource: Resource<UserInfoEntity>): SingleSource<String> {
        // With no user data the answer fails, using the resource's own error when it has one and
        // otherwise an IllegalStateException.
        val user = resource.data ?: return Single.error(resource.error ?: IllegalStateException("No user"))
        // Only the first character of the last name goes out: "Smith" gives "S", an empty last
        // name gives "", and a null last name drops the key.
        return Single.just(
            JSONObject().put(
                "user", JSONObject()
                    .put("uuid", user.uuid)
                    .put("first_name", user.firstName)
                    .put("last_initial", user.lastName?.take(1))
            ).toString()
        )
    }
}

internal object MiniAppWebIdentifyProviderImplGetCurrentBuildingClosure1x1 : Predicate<Resource<ThemeEntity>> {
    /**
     * True only while the theme resource is LOADING.
     */
    override fun test(resource: Resource<ThemeEntity>): Boolean = resource.status == Status.LOADING
}

internal object MiniAppWebIdentifyProviderImplGetCurrentBuildingClosure1x2 :
    BiFunction<Resource<ThemeEntity>, BuildingEntity, Pair<ThemeEntity?, BuildingEntity>> {
    /**
     * The theme data is null when the resource holds none, for example in an ERROR state, and the
     * pair is still built.
     */
    override fun apply(theme: Resource<ThemeEntity>, building: BuildingEntity): Pair<ThemeEntity?, BuildingEntity> =
        theme.data to building
}

internal object MiniAppWebIdentifyProviderImplGetCurrentBuildingClosure2 :
    Function<Pair<ThemeEntity?, BuildingEntity>, SingleSource<String>> {
    override fun apply(themeAndBuilding: Pair<ThemeEntity?, BuildingEntity>): SingleSource<String> {
        // A null theme still yields a theme object, but both colours are null, so it serialises as
        // {}.
        val (theme, building) = themeAndBuilding
        return Single.just(
            JSONObject().put(
                "building", building.toJson()
                    .put("theme", InitDataResponseThemeEntity(theme?.primaryColor, theme?.primaryFontColor).toJson())
            ).toString()
        )
    }
}

internal object MiniAppWebIdentifyProviderImplGetBuildingsClosure : Predicate<Resource<List<BuildingEntity>>> {
    /**
     * True only while the buildings resource is LOADING.
     */
    override fun test(resource: Resource<List<BuildingEntity>>): Boolean = resource.status == Status.LOADING
}

internal object MiniAppWebIdentifyProviderImplGetBuildingsClosure2 :
    Function<Resource<List<BuildingEntity>>, SingleSource<String>> {
    /**
     * The status is not checked. Null data gives "buildings": [], so an ERROR resource produces an
     * empty list instead of a failed Single.
     */
    override fun apply(resource: Resource<List<BuildingEntity>>): SingleSource<String> =
        Single.just(
            JSONObject().put(
                "buildings", JSONArray().apply { resource.data.orEmpty().forEach { put(it.toJson()) } }
            ).toString()
        )
}

/**
 * Only uuid and name go out; the current-building answer and the building list both use this.
 */
private fun BuildingEntity.toJson() = JSONObject().put("uuid", uuid).put("name", name)

/**
 * A null colour removes its key, so a theme without colours becomes {}.
 */
private fun InitDataResponseThemeEntity.toJson() =
    JSONObject().put("primary_color", primaryColor).put("primary_font_color", primaryFontColor)
