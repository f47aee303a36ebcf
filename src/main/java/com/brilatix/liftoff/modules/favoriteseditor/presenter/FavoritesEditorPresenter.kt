package com.brilatix.liftoff.modules.favoriteseditor.presenter

import com.brilatix.liftoff.modules.favoriteseditor.contract.FavoritesEditorContract
import com.brilatix.core.modules.view.BaseView

class FavoritesEditorPresenter : FavoritesEditorContract.Presenter {
    /**
     * Generic over any BaseView, so any contract View can be bound here.
     */
    override fun <ViewType : BaseView> bindView(view: ViewType) {
    }

    override fun unbindView() {
    }

    override fun loadLocalization(keys: List<String>?) {
    }

    override fun onViewCreated() {
    }

    fun onViewDestroyed() {
    }
}
