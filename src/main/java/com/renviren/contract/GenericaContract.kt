/*
 * MVP contract of the Generica screen: the view shows a Photo, and the presenter adds nothing to
 * BasePresenter.
 */
package com.renviren.contract

import com.brilatix.core.modules.presenter.BasePresenter
import com.brilatix.core.modules.view.BaseView
import com.renviren.entities.Photo

interface GenericaContract {

    interface View : BaseView {
        fun setPhoto(photo: Photo)
    }

    interface Presenter : BasePresenter
}
