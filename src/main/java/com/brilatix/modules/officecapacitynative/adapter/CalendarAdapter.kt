package com.brilatix.modules.officecapacitynative.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.core.services.FontsProvider
import java.util.Calendar
import java.util.Date

/**
 * The strip of days that can be requested: today to the end of the month [MONTHS_COUNT] - 1 months
 * ahead. Tracks the selected day and the month shown by the month label and its arrows.
 */
internal class CalendarAdapter(
    private val primaryColor: Int,
    private val localizedStrings: Map<String, String?>?,
    private val fontsProvider: FontsProvider,
    private val onDateSelected: (Date) -> Unit
) : RecyclerView.Adapter<CalendarDateViewHolder>() {

    private val todayDate: Date = startOfDay(Calendar.getInstance()).time

    private val dates: List<Date> = Calendar.getInstance().let { end ->
        end.time = todayDate
        end.add(Calendar.MONTH, MONTHS_COUNT - 1)
        end.set(Calendar.DAY_OF_MONTH, end.getActualMaximum(Calendar.DAY_OF_MONTH))
        val day = startOfDay(Calendar.getInstance())
        generateSequence { day.time.takeIf { !it.after(end.time) }?.also { day.add(Calendar.DAY_OF_MONTH, 1) } }.toList()
    }

    /** Position of each month's first day in [dates]. */
    private val monthStarts: List<Int> = dates.indices.filter { it == 0 || monthOf(dates[it]) != monthOf(dates[it - 1]) }

    private var selectedPosition = 0
    private var selectedMonth = 0

    override fun getItemCount() = dates.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = CalendarDateViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_calendar_day, parent, false),
        primaryColor,
        todayDate,
        localizedStrings,
        fontsProvider
    )

    override fun onBindViewHolder(holder: CalendarDateViewHolder, position: Int) {
        holder.bindView(dates[position])
        holder.selectDate(position == selectedPosition)
        holder.itemView.setOnClickListener {
            val clicked = holder.bindingAdapterPosition
            if (clicked == RecyclerView.NO_POSITION || clicked == selectedPosition) return@setOnClickListener
            val previous = selectedPosition
            selectedPosition = clicked
            notifyItemChanged(previous)
            notifyItemChanged(clicked)
            onDateSelected(dates[clicked])
        }
    }

    fun setSelectMonthByPosition(position: Int) {
        if (position in dates.indices) {
            selectedMonth = monthStarts.indexOfLast { it <= position }
        }
    }

    /** Shows the previous month; returns whether a previous and a next month remain. */
    fun setPreviousMonth(recyclerView: RecyclerView): Pair<Boolean, Boolean> {
        if (selectedMonth > 0) selectedMonth--
        return scrollToSelectedMonth(recyclerView)
    }

    /** Shows the next month; returns whether a previous and a next month remain. */
    fun setNextMonth(recyclerView: RecyclerView): Pair<Boolean, Boolean> {
        if (selectedMonth < monthStarts.lastIndex) selectedMonth++
        return scrollToSelectedMonth(recyclerView)
    }

    fun getSelectedMonth(): Date = dates[monthStarts[selectedMonth]]

    private fun scrollToSelectedMonth(recyclerView: RecyclerView): Pair<Boolean, Boolean> {
        (recyclerView.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(monthStarts[selectedMonth], 0)
        return (selectedMonth > 0) to (selectedMonth < monthStarts.lastIndex)
    }

    private fun monthOf(date: Date) = Calendar.getInstance().apply { time = date }.let {
        it.get(Calendar.YEAR) * MONTHS_IN_YEAR + it.get(Calendar.MONTH)
    }

    private fun startOfDay(calendar: Calendar) = calendar.apply {
        set(Calendar.HOUR_OF_DAY, 0)
        set(Calendar.MINUTE, 0)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }

    private companion object {
        const val MONTHS_COUNT = 3
        const val MONTHS_IN_YEAR = 12
    }
}
