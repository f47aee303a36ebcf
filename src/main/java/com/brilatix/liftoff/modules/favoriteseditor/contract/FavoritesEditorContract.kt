/*
 * Groups the View, Presenter and Router roles of the favorites editor, none adding members beyond
 * its base interface.
 */
package com.brilatix.liftoff.modules.favoriteseditor.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.router.BaseRouter
import com.brilatix.core.modules.view.BaseView

interface FavoritesEditorContract {

    interface View : BaseView

    interface Presenter : BasePresenter

    interface Router : BaseRouter
}
