package homecontent

import content.ContentType

/** The content kinds the backend sends in a home content `type` field. */
enum class HomeContentType(val type: String) {
    EVENT_POST("event_post"),
    POST("post"),
    OFFER("offer");

    fun toDomainEntity(): ContentType = ContentType.valueOf(name)
}
