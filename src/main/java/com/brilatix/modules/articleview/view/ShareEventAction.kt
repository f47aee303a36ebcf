/*
 * Share action for an event article, invoked with no arguments. It asks the article presenter for
 * an EVENT share deep link built from the event's title, description, image URL and uuid, plus the
 * localized share text.
 */
package com.brilatix.modules.articleview.view

import com.brilatix.app.data.track.entities.TrackContentType
import com.brilatix.entities.homecontent.EventPostEntity

internal class ShareEventAction(
    private val eventData: EventPostEntity,
    private val fragment: ArticleViewFragment,
    private val userUuid: String?
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.makeShareDeeplink(
            TrackContentType.EVENT.displayName,
            eventData.title,
            eventData.description,
            eventData.imageUrl,
            eventData.uuid,
            fragment.localizedStrings?.get("share_link_text")
        )
    }
}
