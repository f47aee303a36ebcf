/*
 * Click listener that opens the article fragment's SMS intent with its bare number, with no sms
 * prefix added.
 */
package com.brilatix.modules.articleview.view

import android.view.View

internal class SmsLinkClickListener(
    private val phone: String,
    private val fragment: ArticleViewFragment,
    private val linksAndActions: List<*>
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.launchIntentForSms(phone)
    }
}
