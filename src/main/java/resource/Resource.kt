package resource

/** A loaded value with its state: [data] may come with any status, [error] only with ERROR. */
data class Resource<out T>(
    val status: ResourceStatus,
    val data: T?,
    val error: Throwable? = null
) {
    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(ResourceStatus.SUCCESS, data)

        fun <T> loading(data: T?): Resource<T> = Resource(ResourceStatus.LOADING, data)

        fun <T> error(data: T?, error: Throwable?): Resource<T> = Resource(ResourceStatus.ERROR, data, error)
    }
}
