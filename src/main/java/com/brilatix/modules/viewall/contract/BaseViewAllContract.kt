/*
 * Declares a list view generic over its item type, which also receives the Gecina flag.
 */
package com.brilatix.modules.viewall.contract

import com.brilatix.core.modules.view.BaseView

interface BaseViewAllContract {
    interface View<T> : BaseView {
        fun setList(list: List<T>, isGecinaBuilding: Boolean)
    }
}
