/*
 * Fetches a building's home-screen categories and their contents from HomeScreenContentService,
 * writes each item into HomeContentDao with a position index and the organization uuid from shared
 * preferences, and returns them as domain entities. getCategoryEntities, getCategoryEntitiesByIds
 * and fetchPage each hand fetchEntities a categories lambda and a contents lambda. fetchEntities
 * runs the first lambda once, then the second for each category, and returns the results in
 * category order. Cache positions come from resolveIndexForCategory and resolveIndexForContent,
 * which reuse a stored index or take the one after the last stored index. getHomeContentsFromDao
 * reads cached contents back, and the cache writer and reader objects re-request categories from
 * the service.
 */
package com.brilatix.app.data.homecontent.repositories

import android.content.Context
import android.content.SharedPreferences

import api.HomeScreenContentService

import cache.CachedCategory
import cache.CachedHomeContent

import com.brilatix.app.data.homecontent.entities.CategoryData
import com.brilatix.app.data.homecontent.entities.HomeContent
import com.brilatix.app.data.navigation.entities.NavigationType
import com.brilatix.entities.homecontent.CategoryDataEntity
import com.brilatix.entities.homecontent.HomeContentEntity

import dao.HomeContentDao
import dao.HomeScreenContentDao

import filters.HomeDataType
import filters.HomePageRequest

import homescreen.HomeScreenContentRepository

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.map

import logging.Logger

import query.HomeContentQuery
import query.HomeContentType

import store.CacheSource
import store.CachedRepository
import store.RemoteFetcher

import utils.buildUrl
import utils.createFlow
import utils.getOrganizationUuid
import utils.suspendIf
import extensions.ifElse

abstract class BaseHomeScreenContentRepositoryImpl(
    context: Context,
    val sharedPreferences: SharedPreferences,
    val service: HomeScreenContentService,
    val homeScreenContentDao: HomeScreenContentDao,
    val homeContentDao: HomeContentDao
) : CachedRepository<HomeContentQuery, List<CategoryData>>(), HomeScreenContentRepository {

    /**
     * Thrown by fetchEntities, with its default empty list, when the first branch of suspendIf
     * finds no entities.
     */
    class HomeScreenContentAllEntitiesException(
        val homeScreenEntities: List<CategoryDataEntity> = emptyList()
    ) : RuntimeException()

    /**
     * Runs categoriesFetcher once, then contentsFetcher for each category one at a time in list
     * order, keyed by the category's position. For example, categories [A, B, C] become keys 0, 1,
     * 2, and the result lists A, B and C with their contents filled in. An exception from either
     * fetcher propagates out unchanged.
     */
    override suspend fun fetchEntities(
        uuid: String,
        categoriesFetcher: suspend (String) -> List<CategoryDataEntity>,
        contentsFetcher: suspend (String, CategoryDataEntity) -> CategoryDataEntity
    ): List<CategoryDataEntity> {
        var indexOffset = 0
        /**
         * Keys are positions, so two categories sharing a uuid never overwrite each other.
         */
        val entitiesByIndex = LinkedHashMap<Int, CategoryDataEntity>()
        val failOnEmpty = false
        val categories = categoriesFetcher(uuid)
        // Each category keeps its fetched position so the result can be put back in order
        val indexedCategories = categories.mapIndexed { index, entity -> Pair(indexOffset + index, entity) }
        indexOffset += categories.size
        indexedCategories.asFlow()
            .map { (index, entity) -> Pair(index, contentsFetcher(uuid, entity)) }
            .collect { (index, entity) -> entitiesByIndex[index] = entity }
        /**
         * Copies the entries in ascending key order and puts them back into entitiesByIndex, so
         * values.toList() below follows the fetched category order.
         */
        val sortedEntities = LinkedHashMap<Int, CategoryDataEntity>()
        for (entry in entitiesByIndex.entries.sortedBy { it.key }) {
            sortedEntities[entry.key] = entry.value
        }
        entitiesByIndex.clear()
        entitiesByIndex.putAll(sortedEntities)
        /**
         * The first lambda throws HomeScreenContentAllEntitiesException when no category was
         * fetched; otherwise both lambdas return the values in key order.
         */
        return suspendIf(
            failOnEmpty,
            {
                if (entitiesByIndex.isEmpty()) throw HomeScreenContentAllEntitiesException()
                entitiesByIndex.values.toList()
            },
            { entitiesByIndex.values.toList() }
        )
    }

    /**
     * Requests one page of categories for the building, filtered by the type name when dataType is
     * given, and caches each category with its own insert. A missing data or categories field
     * returns an empty list and writes nothing.
     */
    override suspend fun fetchCategories(
        uuid: String,
        dataType: HomeDataType?,
        limit: Int?,
        offset: Int?,
    ): List<CategoryDataEntity> {
        val response = service.getCategories(
            uuid,
            dataType?.getTypeName(),
            limit,
            offset,
            true
        )
        response.data?.categories?.forEach { category ->
            val typeName = dataType?.getTypeName()
            val categoryIndex = resolveIndexForCategory(category.uuid.orEmpty(), uuid)
            // Besides the category, each cached row records the building uuid, the requested type
            // name, the resolved index and the organization uuid read at insert time.
            homeContentDao.insertCategories(
                listOf(
                    CachedCategory(
                        category,
                        uuid,
                        typeName,
                        categoryIndex,
                        sharedPreferences.getOrganizationUuid()
                    )
                )
            )
        }
        // Converts the response rather than the cached rows, so the returned list is in server
        // order whatever indices were stored.
        return response.data?.categories?.map { it.toDomain() } ?: emptyList()
    }

    /**
     * categoryLimit and categoryOffset page the categories, while contentLimit and contentOffset
     * go to every category's contents request.
     */
    override suspend fun getCategoryEntities(
        uuid: String,
        categoryFilters: HomeDataType?,
        categoryLimit: Int?,
        categoryOffset: Int?,
        contentLimit: Int?,
        contentOffset: Int?
    ): List<CategoryDataEntity> {
        return fetchEntities(
            uuid,
            { buildingUuid ->
                fetchCategories(buildingUuid, categoryFilters, categoryLimit, categoryOffset)
            },
            { buildingUuid, category ->
                category.copy(
                    contents = fetchHomeContent(buildingUuid, category.uuid.orEmpty(), contentLimit, contentOffset)
                )
            }
        )
    }

    /**
     * Keeps no data of its own: onCached discards what it is given and peek always returns null.
     * observe re-emits the list passed in, and refresh asks the service again for all categories
     * of the query's building with no limit or offset.
     */
    override fun getCacheWriter(): CacheSource<HomeContentQuery, List<CategoryData>> {
        return object : CacheSource<HomeContentQuery, List<CategoryData>> {
            override fun onCached(query: HomeContentQuery, resource: List<CategoryData>) {}

            override fun observe(query: HomeContentQuery, resource: List<CategoryData>): Flow<List<CategoryData>> =
                createFlow { resource }

            override suspend fun refresh(query: HomeContentQuery): Flow<List<CategoryData>> = createFlow {
                service.getCategories(query.buildingUuid, query.dataType?.getTypeName(), null, null, true)
                    .data?.categories.orEmpty()
            }

            override fun peek(query: HomeContentQuery): List<CategoryData>? = null
        }
    }

    /**
     * Issues the same unpaged getCategories request as the writer's refresh.
     */
    override fun getCacheReader(): RemoteFetcher<HomeContentQuery, List<CategoryData>> {
        return object : RemoteFetcher<HomeContentQuery, List<CategoryData>> {
            override suspend fun fetch(query: HomeContentQuery): Flow<List<CategoryData>> = createFlow {
                service.getCategories(query.buildingUuid, query.dataType?.getTypeName(), null, null, true)
                    .data?.categories.orEmpty()
            }
        }
    }

    /**
     * Returns one past the building's last cached category index, or 1 when none is stored or the
     * DAO throws; for example, a last index of 4 gives 5.
     */
    private suspend fun getIndexOfLastCachedCategory(uuid: String): Long {
        return try {
            (homeContentDao.getLastCategoryIndex(uuid)?.plus(1L))
                ?: 1L
        } catch (exception: Throwable) {
            Logger.d(exception, "Unable to find the last category index for building $uuid")
            1L
        }
    }

    /**
     * Same rule for contents, keyed by the uuid passed in: a last index of 7 gives 8, and no row
     * or a DAO failure gives 1.
     */
    private suspend fun getIndexOfLastCachedContent(uuid: String): Long {
        return try {
            (homeContentDao.getLastContentIndex(uuid)?.plus(1L))
                ?: 1L
        } catch (exception: Throwable) {
            Logger.d(exception, "Unable to find the last content index for building $uuid")
            1L
        }
    }

    /**
     * Prefers the stored index of this category, so a re-fetched category keeps its position;
     * otherwise it falls back to the next index after the building's last cached category. A DAO
     * failure is logged and takes the same fallback, which catches its own DAO errors.
     */
    private suspend fun resolveIndexForCategory(categoryUuid: String, buildingUuid: String): Long {
        return try {
            homeContentDao.getCategoryIndex(categoryUuid)
                ?: getIndexOfLastCachedCategory(buildingUuid)
        } catch (exception: Throwable) {
            Logger.d(exception, "Unable to find the index for category $categoryUuid")
            getIndexOfLastCachedCategory(buildingUuid)
        }
    }

    /**
     * Same lookup for contents. Callers in this class pass the category uuid as the second
     * argument, and it goes unchanged to getIndexOfLastCachedContent for the fallback.
     */
    private suspend fun resolveIndexForContent(contentUuid: String, buildingUuid: String): Long {
        return try {
            homeContentDao.getContentIndex(contentUuid)
                ?: getIndexOfLastCachedContent(buildingUuid)
        } catch (exception: Throwable) {
            Logger.d(exception, "Unable to find the index for content $contentUuid")
            getIndexOfLastCachedContent(buildingUuid)
        }
    }

    /**
     * Makes one unpaged category request per HomeDataType and concatenates the results in the
     * order of categoryIds, so a category returned for two types appears twice. Each category then
     * gets its contents with contentLimit and no offset. An empty categoryIds list makes no
     * requests.
     */
    override suspend fun getCategoryEntitiesByIds(
        uuid: String,
        categoryIds: List<HomeDataType>,
        contentLimit: Int?
    ): List<CategoryDataEntity> {
        return fetchEntities(
            uuid,
            { buildingUuid ->
                categoryIds.flatMap { fetchCategories(buildingUuid, it, null, null) }
            },
            { buildingUuid, category ->
                category.copy(
                    contents = fetchHomeContent(buildingUuid, category.uuid.orEmpty(), contentLimit, null)
                )
            }
        )
    }

    /**
     * fetchSize.limit is passed as the limit for both the category page and every category's
     * contents, while fetchSize.offset pages only the categories.
     */
    override suspend fun fetchPage(
        fetchSize: HomePageRequest
    ): List<CategoryDataEntity> {
        return fetchEntities(
            fetchSize.buildingUuid,
            {
                fetchCategories(it, fetchSize.dataType, fetchSize.limit, fetchSize.offset)
            },
            { buildingUuid, category ->
                category.copy(
                    contents = fetchHomeContent(buildingUuid, category.uuid.orEmpty(), fetchSize.limit, null)
                )
            }
        )
    }

    /**
     * Fetches one page of a category's contents and caches each item with its own insert, tagged
     * with category, building and organization. It returns the converted list, or an empty one
     * when the response has no contents.
     */
    override suspend fun fetchHomeContent(
        uuid: String,
        categoryUuid: String,
        limit: Int?,
        offset: Int?
    ): List<HomeContentEntity> {
        val response = service.getHomeContent(uuid, categoryUuid, limit, offset)
        response.data?.contents?.forEach { content ->
            val contentIndex = resolveIndexForContent(content.uuid.orEmpty(), categoryUuid)
            homeContentDao.insertContents(
                listOf(
                    CachedHomeContent(
                        content,
                        categoryUuid,
                        uuid,
                        contentIndex,
                        sharedPreferences.getOrganizationUuid()
                    )
                )
            )
        }
        return response.data?.contents?.map { it.toDomain() } ?: emptyList()
    }

    /**
     * Works like fetchHomeContent but sends the request to a URL built from a caller-supplied
     * template: buildUrl is applied with the building uuid, then the category uuid is substituted.
     */
    open suspend fun fetchCategoryContents(
        url: String,
        buildingUuid: String,
        categoryUuid: String,
        limit: Int?,
        offset: Int?
    ): List<HomeContentEntity> {
        // The url template carries a placeholder for the category
        val categoryUrl = buildUrl(url, buildingUuid)
            .replace("{categoryUuid}", categoryUuid)

        val response = service.getHomeContentByUrl(categoryUrl, limit, offset)
        response.data?.contents?.forEach { content ->
            val index = resolveIndexForContent(content.uuid.orEmpty(), categoryUuid)
            homeContentDao.insertContents(
                listOf(
                    CachedHomeContent(
                        content,
                        categoryUuid,
                        buildingUuid,
                        index,
                        sharedPreferences.getOrganizationUuid()
                    )
                )
            )
        }
        return response.data?.contents?.map { it.toDomain() } ?: emptyList()
    }

    /**
     * Works like fetchCategories but sends the request to the given url unchanged. buildingUuid is
     * used only for the cache row and the index fallback, not in the request.
     */
    open suspend fun fetchCategoriesCached(
        url: String,
        buildingUuid: String,
        dataType: HomeDataType?,
        limit: Int?,
        offset: Int?
    ): List<CategoryDataEntity> {
        val response = service.getCategoriesByUrl(
            url,
            dataType?.getTypeName(),
            limit,
            offset,
            true
        )
        response.data?.categories?.forEach { category ->
            val typeName = dataType?.getTypeName()
            val index = resolveIndexForCategory(category.uuid.orEmpty(), buildingUuid)
            homeContentDao.insertCategories(
                listOf(
                    CachedCategory(
                        category,
                        buildingUuid,
                        typeName,
                        index,
                        sharedPreferences.getOrganizationUuid()
                    )
                )
            )
        }
        return response.data?.categories?.map { it.toDomain() } ?: emptyList()
    }

    /**
     * Reads cached contents for one building and category, scoped to the organization uuid
     * currently in shared preferences, and rebuilds each row as a HomeContent before converting it
     * to a domain entity. No network call is made.
     */
    open suspend fun getHomeContentsFromDao(
        buildingUuid: String,
        categoryUuid: String
    ): List<HomeContentEntity> {
        return homeContentDao.getContents(
            buildingUuid,
            categoryUuid,
            sharedPreferences.getOrganizationUuid()
        ).map { entity ->
            val navigationType = NavigationType.fromValue(entity.navigationType)
            // Arguments are positional, so their order must match HomeContent's constructor
            // parameters.
            HomeContent(
                entity.uuid,
                HomeContentType.fromValue(entity.type),
                entity.publishedAt,
                entity.expiresAt,
                entity.heroImageUrl,
                entity.title,
                entity.content,
                entity.location,
                entity.attendeeCount,
                entity.maxAttendeeCount,
                entity.canAttend,
                entity.canFav,
                entity.isFav,
                entity.canMore,
                entity.url,
                // Without a known navigation type there is nothing to navigate to
                ifElse({ null }, { entity.toNavigationCommand() }, navigationType == null)
            ).toDomain()
        }
    }

    companion object
}
