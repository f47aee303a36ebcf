package http

/** The HTTP method of a mini app's proxied command, as it is written on the wire. */
enum class HttpVerb(val value: String) {
    GET("GET"),
    POST("POST"),
    PUT("PUT"),
    PATCH("PATCH"),
    DELETE("DELETE")
}
