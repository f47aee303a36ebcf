/*
 * The presenter's lifecycle runs from bindView to unbindView; the other two hooks do nothing
 * unless they are overridden.
 */
package com.brilatix.core.modules.presenter

import com.brilatix.core.modules.view.BaseView

interface BasePresenter {
    fun <ViewType : BaseView> bindView(view: ViewType)

    fun unbindView()

    fun onViewCreated() {}

    fun loadLocalization(keys: List<String>?) {}
}
