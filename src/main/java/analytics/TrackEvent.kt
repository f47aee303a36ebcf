package analytics

/** An analytics event: what kind it is, its name and its properties. */
data class TrackEvent(
    val eventType: EventType,
    val eventName: EventName,
    val eventProperties: EventProperties = EventProperties()
)

data class EventProperties(
    val pushType: PushType? = null
)

enum class EventType(val value: String) {
    TYPE_ACTION("action")
}

enum class EventName(val displayName: String) {
    APP_LAUNCH("App Launch")
}

/** How the app was opened from a push message. */
enum class PushType(val value: String) {
    PUSH_NOTIFICATION("push_notification"),
    PUSH_WITH_DEEPLINK("push_with_deeplink")
}
