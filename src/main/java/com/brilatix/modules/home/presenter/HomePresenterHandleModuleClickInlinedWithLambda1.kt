/*
 * Handles a user-info result by saving the email and an app flag to shared preferences, then
 * opening a mobile access module. The module depends on the stored integration name and on the
 * access-control implementation. Only a SUCCESS resource does anything; other statuses leave
 * preferences and navigation untouched.
 */
package com.brilatix.modules.home.presenter

import android.os.Bundle
import com.brilatix.R
import com.brilatix.core.data.repository.Resource
import com.brilatix.core.data.repository.Status
import com.brilatix.entities.trait.TraitEntity
import com.brilatix.entities.userinfo.UserInfoEntity
import io.reactivex.functions.Consumer

internal class HomePresenterHandleModuleClickInlinedWithLambda1(
    private val presenter: HomePresenter,
    private val arguments: Bundle,
    private val module: TraitEntity
) : Consumer<Resource<UserInfoEntity>> {

    override fun accept(userInfoResource: Resource<UserInfoEntity>) {
        if (userInfoResource.status == Status.SUCCESS) {
            presenter.sharedPreferences.edit()
                .putString("USER_EMAIL_INFO", userInfoResource.data?.email).apply()

            // The flag is true only when the module_name_gecina string resource is exactly
            // "pike4".
            presenter.sharedPreferences.edit()
                .putBoolean("GECINA_APP",
                            "pike4" == presenter.context.getString(R.string.module_name_gecina))
                .apply()

            // A missing key falls back to "", and the null-safe equals yields false, so only an
            // exact "Dallanex" takes this branch.
            if (presenter.sharedPreferences.getString("macIntegrationName", "")?.equals("Dallanex") == true) {
                presenter.router.openDallanexMobileAccessModule(module)
            } else {
                if (presenter.macManager.isStidImplementation()) {
                    // The default-building request runs asynchronously; openMobileAccessModule
                    // below is called immediately, without waiting for it to finish.
                    presenter.buildingsPublicRepository.getDefaultBuilding()
                        .doOnSuccess(HomePresenterHandleModuleClickInlinedWithLambda1x1(this))
                        .subscribe(HomePresenterHandleModuleClickClosure3x1x2,
                                   HomePresenterHandleModuleClickClosure3x1x3)
                }
                presenter.router.openMobileAccessModule(module)
            }
        }
    }
}
