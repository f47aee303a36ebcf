package com.brilatix.orderahead.modules.menuitem.adapter

import com.brilatix.orderahead.entities.menuitem.AddonGroupEntity
import com.thoughtbot.expandablecheckrecyclerview.models.CheckedExpandableGroup

/** An addon group of a menu item: one choice when it allows a single selection, else any. */
class AddonsGroup(val groupEntity: AddonGroupEntity, items: List<Addon>) :
    CheckedExpandableGroup(groupEntity.displayInfo?.title, items) {

    val isSingleChoice: Boolean get() = groupEntity.maxSelections == 1

    override fun onChildClicked(childIndex: Int, checked: Boolean) {
        if (isSingleChoice) {
            if (checked) {
                selectedChildren.indices.forEach { unCheckChild(it) }
                checkChild(childIndex)
            }
        } else if (checked) {
            checkChild(childIndex)
        } else {
            unCheckChild(childIndex)
        }
    }
}
