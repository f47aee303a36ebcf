package query

/** A page of amenity categories: those whose name contains [query] (all when null), from [offset] on. */
data class AmenitiesQuery(
    val query: String?,
    val offset: Int
)
