package com.brilatix.modules.payment.view

import com.brilatix.modules.payment.adapter.PaymentsAdapter

/** The payments list adapter of [fragment], handing the rows' clicks to its presenter. */
internal fun createPaymentsAdapter(fragment: PaymentsFragment): PaymentsAdapter =
    PaymentsAdapter(
        fragment.fontsProvider,
        onCardSelected = { fragment.presenter.setDefaultPayment(it) },
        onCardDeleted = { fragment.presenter.deletePayment(it) },
        onAddCard = { fragment.presenter.addNewPayment() }
    )
