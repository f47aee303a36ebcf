package content

/** The kind of a piece of home content (post, event or offer). */
enum class ContentType {
    EVENT_POST,
    POST,
    OFFER
}
