package com.brilatix.orderahead.modules.menuitem.adapter

import com.brilatix.orderahead.entities.menuitem.AddonEntity

/** One choosable addon row of an addon group. */
data class Addon(val addonEntity: AddonEntity, val isSingleChoice: Boolean)
