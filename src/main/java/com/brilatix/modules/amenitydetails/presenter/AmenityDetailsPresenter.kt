/*
 * Shows one amenity and routes taps on its action links: phone, SMS and mailto URLs become view
 * intents, and anything else goes to the router. It holds no subscriptions, so unbindView only
 * drops the view, and every later call is a no-op.
 */
package com.brilatix.modules.amenitydetails.presenter

import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.isMailTo
import com.brilatix.core.utils.extensions.isSms
import com.brilatix.core.utils.extensions.isTelPhoneNumber
import com.brilatix.entities.amenities.AmenityEntity
import com.brilatix.modules.amenitydetails.contract.AmenityDetailsContract
import javax.inject.Inject

class AmenityDetailsPresenter @Inject constructor(
    private val router: AmenityDetailsContract.Router,
    private val localizationProvider: LocalizedStringsProvider
) : AmenityDetailsContract.Presenter {

    private var view: AmenityDetailsContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        this.view = view as? AmenityDetailsContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        loadLocalization(view?.localizationKeys)
    }

    override fun loadLocalization(keys: List<String>?) {
        // An empty key list skips the provider call entirely.
        keys?.takeIf { it.isNotEmpty() }?.let {
            localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) }
        }
    }

    /** An amenity attached to an article carries its image as [AmenityEntity.icon]. */
    override fun handleAmenityEntity(amenity: AmenityEntity) {
        // With imageUrl null and icon set, the copy shows the icon as its image. If icon is null
        // too, imageUrl stays null.
        view?.setAmenity(if (amenity.imageUrl == null) amenity.copy(imageUrl = amenity.icon) else amenity)
    }

    override fun handleActionClick(url: String) {
        when {
            url.isTelPhoneNumber() -> view?.launchIntentForPhone(url)
            // The view gets the part after the first colon, so "sms:123" becomes "123". The checks
            // run in order, and the first match wins.
            url.isSms() -> view?.launchIntentForSms(url.substringAfter(":"))
            url.isMailTo() -> view?.launchIntentForEmail(url.substringAfter(":"))
            else -> router.openAction(url)
        }
    }
}
