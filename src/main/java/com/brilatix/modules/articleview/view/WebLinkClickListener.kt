/*
 * Click listener that hands its link, after linkForPdf, to the article presenter's
 * handleActionClick on every tap.
 */
package com.brilatix.modules.articleview.view

import android.view.View
import com.brilatix.core.utils.extensions.linkForPdf

internal class WebLinkClickListener(
    private val link: String,
    private val fragment: ArticleViewFragment,
    private val text: String,
    private val linksForBrowserAndActions: List<*>
    ) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.presenter.handleActionClick(link.linkForPdf())
    }
}
