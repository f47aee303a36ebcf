package com.brilatix.modules.officecapacitynative.view

import com.brilatix.modules.officecapacitynative.adapter.CalendarAdapter

/** The screen's strip of days; choosing a day loads its requests. */
internal fun createCalendarAdapter(fragment: OfficeCapacityFragment) = CalendarAdapter(
    fragment.primaryColor,
    fragment.localizedStrings,
    fragment.fontsProvider
) { date -> fragment.presenter.handleDateClick(date) }
