/*
 * Click listener that opens the article fragment's email intent for one fixed address, passed
 * without any prefix.
 */
package com.brilatix.modules.articleview.view

import android.view.View

internal class EmailLinkClickListener(
    private val email: String,
    private val fragment: ArticleViewFragment,
    private val linksAndActions: List<*>
    ) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.launchIntentForEmail(email)
    }
}
