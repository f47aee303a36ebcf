/*
 * Drives the building selection step. It keeps the bound view, and once the view is created it
 * fetches localized strings for the view's keys. It asks the auth repository for the buildings
 * that match an email and sends the result back as a list or as an empty-state call. A support
 * click builds a mail intent for the view to send, and a next click hands the sign up entity to
 * the router. Results and intents that arrive while no view is bound go nowhere.
 */
package com.brilatix.modules.signup.building.presenter

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.brilatix.R
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.core.utils.extensions.withDefaultProgressObserver
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.building.contract.SelectBuildingContract
import com.brilatix.services.AuthRepository

import javax.inject.Inject

class SelectBuildingPresenter @Inject constructor(
    private val router: SelectBuildingContract.Router,
    private val context: Context,
    private val authRepository: AuthRepository,
    private val defaultModuleCustomizationsProvider: DefaultModuleCustomizationsProvider,
    private val localizationProvider: LocalizedStringsProvider
) : SelectBuildingContract.Presenter {

    private var view: SelectBuildingContract.View? = null

    override fun <ViewType : BaseView> bindView(view: ViewType) {
        // The cast throws ClassCastException if the bound view does not implement
        // SelectBuildingContract.View.
        this.view = view as SelectBuildingContract.View
    }

    override fun unbindView() {
        view = null
    }

    override fun onViewCreated() {
        // If the view is unbound or returns null keys, no localization is requested.
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let {
            localizationProvider.getValues(it) { parsedLocalizationValues ->
                view?.setLocalization(parsedLocalizationValues)
            }
        }
    }

    override fun handleNextClick(signUpEntity: SignUpEntity) {
        router.goToCreateAccount(signUpEntity)
    }

    override fun handleInitBuildings(emailDetail: String) {
        authRepository.getBuildingsByEmail(emailDetail)
            .withDefaultProgressObserver(view)
            .subscribe({
                // A non-empty list goes to setBuildings, and an empty list goes to
                // onBuildingsListEmpty instead.
                if(it.isNotEmpty())
                    view?.setBuildings(it)
                else
                    view?.onBuildingsListEmpty()
            }, {
                // On failure the stack trace is printed and the view gets neither callback.
                it.printStackTrace()
            })
    }

    override fun handleSupportClick() {
        view?.let {
            val intent = Intent(Intent.ACTION_SENDTO).apply {
                // ACTION_SENDTO with a mailto: URI limits the chooser to email apps.
                data = Uri.parse("mailto:")
                // EXTRA_EMAIL expects a string array, so the single support address is wrapped in
                // one.
                putExtra(Intent.EXTRA_EMAIL, arrayOf(defaultModuleCustomizationsProvider.getSupportEmail))
                putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.support_subject_cant_see_my_buildings))
            }
            it.sendMailToSupport(intent)
        }
    }
}
