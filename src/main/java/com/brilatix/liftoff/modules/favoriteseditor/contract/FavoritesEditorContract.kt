package com.brilatix.liftoff.modules.favoriteseditor.contract

import c9.BasePresenter
import e9.BaseRouter
import f9.LocalizableLoadingView

/**
 * View, presenter and router types bound by LiftoffFavoritesEditorModule.
 */
interface FavoritesEditorContract {

    interface View : LocalizableLoadingView

    interface Presenter : BasePresenter

    interface Router : BaseRouter
}
