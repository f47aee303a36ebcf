/*
 * Implements the proxy manager by passing each call on to a collaborator. Proxy requests and user
 * or building lookups go to the proxy info provider wrapped in closure objects, and the web
 * identity calls forward unchanged to the web identify provider. Payment selection opens
 * PaymentMethodFragment and relays the chosen type to the caller. buildRequestBody is internal and
 * takes the proxy info map, so the request body can be built once that info is at hand.
 */
package com.brilatix.miniappsdk.data.api

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.brilatix.miniappsdk.MiniAppProxyManager
import com.brilatix.miniappsdk.builder.MiniAppProxyInfoProvider
import com.brilatix.miniappsdk.builder.MiniAppRequestBuilder
import com.brilatix.miniappsdk.builder.MiniAppWebIdentifyProvider
import com.brilatix.miniappsdk.data.api.entities.MiniAppCommand
import com.brilatix.miniappsdk.data.api.entities.MiniAppRequestBody
import com.brilatix.miniappsdk.modules.payment.view.PaymentMethodFragment
import com.brilatix.miniappsdk.repository.MiniAppProxyRepository
import io.reactivex.Single
import javax.inject.Inject

internal class MiniAppProxyManagerImpl @Inject constructor(
    internal val repository: MiniAppProxyRepository,
    private val proxyInfoProvider: MiniAppProxyInfoProvider,
    private val webIdentifyProvider: MiniAppWebIdentifyProvider,
    private val context: Context
) : MiniAppProxyManager {

    /**
     * Does not run the request here: it asks the provider for proxy info and hands over a closure
     * that holds this manager, the command and both callbacks. onError may be null.
     */
    override fun performRequest(
        miniAppCommand: MiniAppCommand,
        onComplete: (repositoryResponse: Any?) -> Unit,
        onError: ((repositoryError: Throwable) -> Unit)?
    ) {
        proxyInfoProvider.getProxyInfo(
            MiniAppProxyManagerImplPerformRequestClosure(this, miniAppCommand, onComplete, onError)
        )
    }

    /**
     * The map the caller receives is whatever the provider passes to the closure. getBuilding
     * below follows the same pattern.
     */
    override fun getUser(userCallback: (userUuid: Map<String, String>) -> Unit) {
        proxyInfoProvider.getUser(MiniAppProxyManagerImplGetUserClosure(userCallback))
    }

    override fun getBuilding(buildingCallback: (buildingUuid: Map<String, String>) -> Unit) {
        proxyInfoProvider.getBuilding(MiniAppProxyManagerImplGetBuildingClosure(buildingCallback))
    }

    override fun showPaymentSelection(
        fragmentManager: FragmentManager,
        paymentCallback: (paymentType: String) -> Unit,
    ) {
        // The click handler holds both the payment callback and the fragment manager. The fragment
        // is shown under the tag PaymentMethodFragment, so the fragment manager can find it again
        // by that tag.
        PaymentMethodFragment.newInstance().apply {
            setOnClick(MiniAppProxyManagerImplShowPaymentSelectionInlinedRunLambda1(paymentCallback, fragmentManager))
        }.show(fragmentManager, "PaymentMethodFragment")
    }

    /**
     * Each web method below returns the provider's Single exactly as given, with no added
     * threading or error handling.
     */
    override fun initWeb(appUuid: String): Single<String> = webIdentifyProvider.init(appUuid)

    override fun getJWTTokenForWeb(): Single<String> = webIdentifyProvider.getJWTToken()

    override fun getUserForWeb(): Single<String>  = webIdentifyProvider.getUser()

    override fun getCurrentBuildingForWeb(): Single<String> = webIdentifyProvider.getCurrentBuilding()

    override fun getBuildingsForWeb(): Single<String> = webIdentifyProvider.getBuildings()

    internal fun buildRequestBody(
        miniAppCommand: MiniAppCommand,
        proxyInfo: Map<String, String>
    ): MiniAppRequestBody {
        // Missing keys become empty strings, not null, so the builder always gets non-null values.
        // For example, a map holding only user_uuid yields empty building UUID, name and version.
        val userUuid: String = proxyInfo.getOrDefault("user_uuid", EMPTY_STRING)
        val buildingUuid: String = proxyInfo.getOrDefault("building_uuid", EMPTY_STRING)
        val miniAppName: String = proxyInfo.getOrDefault("mini_app_mame", EMPTY_STRING)
        val miniAppVersion: String = proxyInfo.getOrDefault("mini_app_version", EMPTY_STRING)
        // The version header is fixed at 1.0.0 rather than read from the proxy info. A command
        // with null headers sends an empty map.
        return MiniAppRequestBuilder.buildRequestBody(
            miniAppCommand = miniAppCommand,
            userUuid = userUuid,
            buildingUuid = buildingUuid,
            miniAppName = miniAppName,
            miniAppVersion = miniAppVersion,
            context = context,
            versionHeader = "1.0.0",
            headers = miniAppCommand.headers ?: mapOf()
        )
    }

    companion object {
        private const val EMPTY_STRING: String = ""
    }
}
