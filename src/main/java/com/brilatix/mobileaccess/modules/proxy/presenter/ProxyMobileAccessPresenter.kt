/*
 * Drives the Proxy screen. The view is held only between bindView and unbindView, and every view
 * call is null-safe, so results arriving after unbind are dropped. loadData asks for permissions,
 * shows loading, starts the Proxy session and maps its credentials to cards. The analytics path
 * sends one message through both event helpers.
 */
package com.brilatix.mobileaccess.modules.proxy.presenter

import android.app.Activity
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import com.brilatix.core.di.DefaultBuildingUuidProvider
import com.brilatix.core.di.DefaultModuleCustomizationsProvider
import com.brilatix.core.di.EmbraceEventsListener
import com.brilatix.core.di.TrackEventListener
import com.brilatix.core.entities.track.TrackEventType
import com.brilatix.core.modules.view.BaseView
import com.brilatix.core.services.LocalizedStringsProvider
import com.brilatix.mobileaccess.data.proxysdkmanager.ProxySdkManager
import com.brilatix.mobileaccess.entities.mobileaccess.ProxyCardEntity
import com.brilatix.mobileaccess.modules.proxy.contract.ProxyMobileAccessContract
import com.brilatix.mobileaccess.utils.extentions.sendOpenDoorEmbraceEvent
import com.brilatix.mobileaccess.utils.extentions.sendOpenDoorHelixEvent
import javax.inject.Inject
import timber.log.Timber

class ProxyMobileAccessPresenter @Inject constructor(
    private val proxySdkManager: ProxySdkManager,
    private val customizationsProvider: DefaultModuleCustomizationsProvider,
    private val sharedPreferences: SharedPreferences,
    private val localizationProvider: LocalizedStringsProvider,
    private val defaultBuildingUuidProvider: DefaultBuildingUuidProvider,
    private val helixEventsListener: TrackEventListener,
    private val embraceEventsListener: EmbraceEventsListener
) : ProxyMobileAccessContract.Presenter {

    private var view: ProxyMobileAccessContract.View? = null

    override fun <T : BaseView> bindView(view: T) {
        // A view that does not implement the contract is stored as null, so calls on it do
        // nothing.
        this.view = view as? ProxyMobileAccessContract.View
    }

    override fun unbindView() {
        this.view = null
    }

    override fun onViewCreated() {
        // Null keys from the view skip the lookup.
        loadLocalization(view?.getLocalizationKeys())
    }

    override fun loadLocalization(keys: List<String>?) {
        keys?.let { localizationProvider.getValues(it) { texts -> view?.setLocalization(texts) } }
    }

    /** Starts the user's Proxy session and shows the credentials it holds; none when it cannot start. */
    override fun loadData(activity: Activity) {
        // The permission request does not hold up loading; startup begins right away.
        view?.checkSelfPermissions()
        view?.showLoading()
        // ProxySdkManager calls back before startup returns, so loading is hidden within this
        // call. Credentials are read only after sign-in.
        proxySdkManager.startup(object : ProxySdkManager.StartupListener {
            override fun onStarted(userId: String?) {
                view?.hideLoading()
                view?.setCards(proxySdkManager.credentials().map { ProxyCardEntity(it.id, it.name) })
            }

            // A failed start is logged and shown as an empty list.
            override fun onFailed(error: Throwable) {
                Timber.e(error)
                view?.hideLoading()
                view?.setCards(emptyList())
            }
        })
    }

    /** Set by home when it opens this screen. */
    override fun setVornadoCard(): Boolean = sharedPreferences.getBoolean("VORNADO_APP", false)

    override fun sendMailToSupport(activity: Activity, subject: String) {
        // ACTION_SENDTO with a bare mailto: URI limits the chooser to email apps. EXTRA_EMAIL
        // expects an array of addresses.
        val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(customizationsProvider.getSupportEmail))
            .putExtra(Intent.EXTRA_SUBJECT, subject)
        activity.startActivity(Intent.createChooser(intent, subject))
    }

    /**
     * Example: service "Bluetooth" sends "Bluetooth not enabled" with status false to Embrace
     * under the PROXY_LOG name and to Helix as PROXY_LOG.
     */
    override fun sendServicesAnalytics(service: String) {
        val message = "$service not enabled"
        sendOpenDoorEmbraceEvent(
            false, message, defaultBuildingUuidProvider, sharedPreferences, embraceEventsListener,
            TrackEventType.PROXY_LOG.displayName
        )
        sendOpenDoorHelixEvent(
            false, message, defaultBuildingUuidProvider, sharedPreferences, helixEventsListener, TrackEventType.PROXY_LOG
        )
    }
}
