/*
 * Shows the user's payment cards in a list and asks the presenter to reload them every time the
 * fragment resumes. Dependencies are injected from a Dagger component built from the application's
 * component and this fragment. The presenter answers through the PaymentsContract.View callbacks,
 * which push the card list and default-card changes into one shared adapter. Toolbar fonts, colors
 * and localized texts go through hooks of the base toolbar fragment.
 */
package com.brilatix.modules.payment.view

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.payment.PaymentCardEntity
import com.brilatix.modules.payment.adapter.PaymentsAdapter
import com.brilatix.modules.payment.contract.PaymentsContract
import com.brilatix.modules.payment.di.DaggerPaymentsComponent
import com.brilatix.modules.payment.di.PaymentsComponent
import com.brilatix.modules.payment.presenter.PaymentsPresenter

import kotlinx.android.synthetic.main.fragment_payments.*

class PaymentsFragment : BaseToolbarFragment<PaymentsPresenter, PaymentsContract.View>(), PaymentsContract.View {

    companion object {
        fun newInstance(): PaymentsFragment = PaymentsFragment()
    }


    // Built on first access from the host activity's application, so the first use must happen
    // while the fragment is attached; with no activity the cast to HqoApplication throws.
    private val component: PaymentsComponent by lazy {
        DaggerPaymentsComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    // Created once and kept, so the same adapter instance is reattached whenever the view is
    // recreated.
    private val paymentsAdapter: PaymentsAdapter by lazy { createPaymentsAdapter(this) }

    override fun injectDependencies() {
        component.inject(this)
    }

    override val layoutId: Int
        get() = R.layout.fragment_payments

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setStatusBarColor(ContextCompat.getColor(requireContext(), android.R.color.white))
        setDarkSystemBar(true)
        // The adapter is attached here, so list updates that arrive before this point are only
        // shown once the view exists.
        payment_methods_list.adapter = paymentsAdapter
    }

    override fun applyFonts() {
        fontsProvider.getBodyBoldFont().applyToViews(title)
        fontsProvider.getBodyRegularFont().applyToViews(previous_screen_name)
    }

    override fun applyColors() {
        colorsProvider.getDefaultTextColor().setColorToViews(title, previous_screen_name)
        setBackIconColorId(colorsProvider.getDefaultTextColor())
    }

    override val toolbarId: Int
        get() = com.pikefour.R.id.toolbar

    override fun onResume() {
        super.onResume()
        // Reloading on each resume refreshes the list after the user comes back from another
        // screen.
        presenter.loadPayments()
    }

    override fun getViewForBind(): PaymentsContract.View = this

    // A null list counts as empty, so the adapter always receives at least the sentinel entry.
    override fun setPayments(payments: List<PaymentCardEntity>?, defaultPaymentId: Long) {
        val paymentsList = ArrayList<PaymentCardEntity>()
        payments?.let {
            paymentsList.addAll(payments)
        }
        // Extra entry with a sentinel id, always placed last in the list
        paymentsList.add(PaymentCardEntity(Long.MIN_VALUE))
        // distinctBy keeps the first entry for each cardLastFour; for cards 1234, 1234, 5678 plus
        // the sentinel, the second 1234 is dropped. The sentinel stays only if no earlier card has
        // the same cardLastFour value.
        val paymentsDistinctCardNumber = paymentsList.distinctBy { it.cardLastFour }
        // Hands the adapter a new list rather than the local one.
        paymentsAdapter.submitList(paymentsDistinctCardNumber.toMutableList())
        // The default is marked after the list is submitted, so the marker applies to the new
        // items.
        paymentsAdapter.setDefaultPayment(defaultPaymentId)
    }

    // Updates the adapter in place without reloading from the presenter.
    override fun onPaymentSelected(paymentId: Long) {
        paymentsAdapter.setDefaultPayment(paymentId)
    }

    override fun onPaymentDeleted(it: Long) {
        paymentsAdapter.deleteById(it)
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    override fun getLocalizationKeys(): List<String> = listOf(
        "Profile",
        "nav_left_Payment"
    )

    // Safe calls skip the update when the views are gone; a missing key sets the text to null.
    override fun setLocalization(texts: Map<String, String>) {
        previous_screen_name?.text = texts["Profile"]
        title?.text = texts["nav_left_Payment"]
    }

}
