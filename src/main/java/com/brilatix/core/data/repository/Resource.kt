package com.brilatix.core.data.repository

/** One state of a loaded value: loading (maybe with cached data), success or error. */
data class Resource<out T>(val status: Status, val data: T?, val error: Throwable?) {

    companion object {
        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data, null)

        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(error: Throwable?, data: T?): Resource<T> = Resource(Status.ERROR, data, error)
    }
}
