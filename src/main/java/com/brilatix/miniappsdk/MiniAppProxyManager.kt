package com.brilatix.miniappsdk

import androidx.fragment.app.FragmentManager
import com.brilatix.miniappsdk.data.api.entities.MiniAppCommand
import io.reactivex.Single

/** What mini apps reach of the host app: proxied requests, the user and building, payment choice and the web bridge's answers. */
interface MiniAppProxyManager {

    fun performRequest(
        miniAppCommand: MiniAppCommand,
        onComplete: (repositoryResponse: Any?) -> Unit,
        onError: ((repositoryError: Throwable) -> Unit)?
    )

    fun getUser(userCallback: (userUuid: Map<String, String>) -> Unit)

    fun getBuilding(buildingCallback: (buildingUuid: Map<String, String>) -> Unit)

    fun showPaymentSelection(fragmentManager: FragmentManager, paymentCallback: (paymentType: String) -> Unit)

    fun initWeb(appUuid: String): Single<String>

    fun getJWTTokenForWeb(): Single<String>

    fun getUserForWeb(): Single<String>

    fun getCurrentBuildingForWeb(): Single<String>

    fun getBuildingsForWeb(): Single<String>
}
