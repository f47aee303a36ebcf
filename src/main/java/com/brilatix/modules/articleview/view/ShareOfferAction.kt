/*
 * Share action for an offer article, invoked with no arguments. It asks the article presenter for
 * a DEAL share deep link from the offer's title, description, image URL, uuid and localized share
 * text.
 */
package com.brilatix.modules.articleview.view

import com.brilatix.app.data.track.entities.TrackContentType
import com.brilatix.entities.homecontent.OfferDataEntity

internal class ShareOfferAction(
    private val offerData: OfferDataEntity,
    private val fragment: ArticleViewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.makeShareDeeplink(
            TrackContentType.DEAL.displayName,
            offerData.title,
            offerData.description,
            offerData.imageUrl,
            offerData.uuid,
            fragment.localizedStrings?.get("share_link_text")
        )
    }
}
