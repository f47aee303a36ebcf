/*
 * Click listener for a link in a company's text. It passes the link through linkForPdf and hands
 * the result to the presenter, which opens it through the router.
 */
package com.brilatix.modules.companydetails.view

import android.view.View
import com.brilatix.core.utils.extensions.linkForPdf

internal class CompanyWebLinkClickListener(private val link: String,
                                               private val fragment: CompanyDetailsFragment,
                                               private val text: String,
                                               private val linksForBrowserAndActions: List<String>) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.presenter.handleActionClick(link.linkForPdf())
    }
}
