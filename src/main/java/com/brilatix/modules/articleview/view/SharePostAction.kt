/*
 * Share action for a post article, invoked with no arguments. It asks the article presenter for a
 * POST share deep link from the post's title, description, image URL, uuid and localized share
 * text.
 */
package com.brilatix.modules.articleview.view

import com.brilatix.app.data.track.entities.TrackContentType
import com.brilatix.entities.homecontent.PostDataEntity

internal class SharePostAction(
    private val postData: PostDataEntity,
    private val fragment: ArticleViewFragment
) : () -> Unit {

    override fun invoke() {
        fragment.presenter.makeShareDeeplink(
            TrackContentType.POST.displayName,
            postData.title,
            postData.description,
            postData.imageUrl,
            postData.uuid,
            fragment.localizedStrings?.get("share_link_text")
        )
    }
}
