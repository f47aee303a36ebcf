package com.brilatix.modules.articleview

/** The article kinds the article screen loads; [typeName] is the content `type` the backend sends. */
enum class ArticleType(val typeName: String) {
    POST("post"),
    EVENT_POST("event_post"),
    OFFER("offer")
}
