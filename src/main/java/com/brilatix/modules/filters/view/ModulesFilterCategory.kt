package com.brilatix.modules.filters.view

import com.brilatix.modules.filters.adapter.FilterOption

/** The filter categories handed to [FiltersActivity] are filter options. */
typealias ModulesFilterCategory = FilterOption
