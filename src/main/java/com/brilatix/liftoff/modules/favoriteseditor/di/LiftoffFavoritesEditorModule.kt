/*
 * Maps the favorites editor contract's Presenter and Router interfaces to their concrete classes
 * for LiftoffFavoritesEditorComponent.
 */
package com.brilatix.liftoff.modules.favoriteseditor.di

import com.brilatix.liftoff.modules.favoriteseditor.contract.FavoritesEditorContract
import com.brilatix.liftoff.modules.favoriteseditor.presenter.FavoritesEditorPresenter
import com.brilatix.liftoff.modules.favoriteseditor.router.FavoritesEditorRouter
import dagger.Binds
import dagger.Module

@Module
abstract class LiftoffFavoritesEditorModule {

    @Binds
    abstract fun bindPresenter(presenter: FavoritesEditorPresenter): FavoritesEditorContract.Presenter

    @Binds
    abstract fun bindRouter(router: FavoritesEditorRouter): FavoritesEditorContract.Router
}
