package request

/** One page of companies: [offset] in rows, [search] in names, [types] a comma-separated list (all when null). */
data class CompaniesRequest(
    val latLon: String?,
    val offset: Int,
    val search: String,
    val types: String? = null
)
