package network

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory
import timber.log.Timber
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp clients and Retrofit services of the app. Moshi finds the checked-in
 * `<Name>JsonAdapter` of each `@JsonClass(generateAdapter = true)` class by name (the Kotlin
 * reflection factory tries those first, and reads the other Kotlin classes); [moshiAdapters] are the
 * `@FromJson` adapter objects a service needs on top.
 */
object ApiFactory {

    private const val TIMEOUT_SECONDS = 30L

    /** Logs each call's request and response lines to Timber. */
    fun createInterceptor(): Interceptor =
        HttpLoggingInterceptor { message -> Timber.tag("OkHttp").d(message) }
            .setLevel(HttpLoggingInterceptor.Level.BASIC)

    fun makeOkHttpClient(interceptors: List<Interceptor>): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .apply { interceptors.forEach { addInterceptor(it) } }
            .build()

    fun createMoshi(moshiAdapters: List<Any> = emptyList()): Moshi =
        Moshi.Builder()
            .apply { moshiAdapters.forEach { add(it) } }
            .add(KotlinJsonAdapterFactory())
            .build()

    fun createConverterFactory(moshiAdapters: List<Any> = emptyList()): Converter.Factory =
        MoshiConverterFactory.create(createMoshi(moshiAdapters))

    /** A Retrofit service of [service] on [baseUrl] (the default; BaseUrlInterceptor rewrites it per request). */
    fun <T> createService(
        service: Class<T>,
        baseUrl: String,
        interceptors: List<Interceptor>,
        moshiAdapters: List<Any> = emptyList()
    ): T = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(makeOkHttpClient(interceptors + createInterceptor()))
        .addConverterFactory(createConverterFactory(moshiAdapters))
        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        .build()
        .create(service)
}
