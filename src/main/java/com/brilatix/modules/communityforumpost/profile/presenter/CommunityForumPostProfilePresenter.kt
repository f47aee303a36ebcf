/*
 * Presenter for the post profile screen that only fetches localized texts for the bound view.
 * bindView keeps the view only when it implements the profile contract. Any other view leaves it
 * null, so the localization callback does nothing.
 */
package com.brilatix.modules.communityforumpost.profile.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.modules.communityforumpost.profile.contract.CommunityForumPostProfileContract
import javax.inject.Inject

class CommunityForumPostProfilePresenter @Inject constructor(
    private val localizationProvider: LocalizedStringsProvider
) : CommunityForumPostProfileContract.Presenter {

    private var view: CommunityForumPostProfileContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? CommunityForumPostProfileContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }
}
