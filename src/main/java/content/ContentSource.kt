package content

/** Where a piece of home content came from. */
enum class ContentSource {
    BACKEND
}
