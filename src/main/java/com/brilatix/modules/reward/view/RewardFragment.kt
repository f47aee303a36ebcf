/*
 * Shows the user's wallet reward balance, or an empty state when there is nothing to show. The
 * base fragment handles injection, presenter binding and lifecycle. The presenter calls
 * setLocalization with localized texts and setRewards with wallet data. Both setRewards and
 * setEmptyReward read their headers from the cached map, so if rewards arrive before localization
 * the title and description get null text. The toolbar icon is tinted white and the toolbar is
 * pushed below the status bar using window insets.
 */
package com.brilatix.modules.reward.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.entities.wallet.WalletDataEntity
import com.brilatix.modules.main.ChildFragmentCallback
import com.brilatix.modules.reward.contract.RewardContract
import com.brilatix.modules.reward.di.DaggerRewardComponent
import com.brilatix.modules.reward.di.RewardComponent
import com.brilatix.modules.reward.presenter.RewardPresenter
import kotlinx.android.synthetic.main.fragment_reward.*
import timber.log.Timber
import java.util.Currency
import java.util.Locale

class RewardFragment : BaseToolbarFragment<RewardPresenter, RewardContract.View>(),
    RewardContract.View {

    companion object {
        private const val AMOUNT_SEPARATOR = "."
        fun newInstance() = RewardFragment()
    }

    override val layoutId = R.layout.fragment_reward
    override val subscribeToBackPressedDispatcher = false
    override val toolbarId = com.pikefour.R.id.toolbar

    private var callback: ChildFragmentCallback? = null
    private var localizedStrings: Map<String, String>? = null

    /**
     * Built lazily because the activity can only be reached once the fragment is attached; the
     * cast fails if the application is not an HqoApplication.
     */
    private val component: RewardComponent by lazy {
        DaggerRewardComponent.factory().create((activity?.application as HqoApplication).component, this)
    }

    override fun applyColors() {}

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fails with an exception if there is no parent fragment or if it does not implement
        // ChildFragmentCallback, so this fragment must be hosted as a child fragment.
        callback = parentFragment as ChildFragmentCallback
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        callback?.run {
            enableHomeButton(toolbar)
            initDrawer(toolbar)
        }
        setUpToolbar()
    }

    override fun applyFonts() {
        fontsProvider.headerFont.applyToViews(title)
        fontsProvider.bodyFont.applyToViews(currency_symbol, dollars, cents, description, stay_tuned)
    }

    override fun onResume() {
        super.onResume()

        setDarkSystemBar(false)
    }

    override fun getViewForBind(): RewardContract.View = this

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override fun getLocalizationKeys(): List<String> =
        listOf(
            "rewards_rewards_header",
            "rewards_rewards_desc",
            "rewards_empty_rewards_header",
            "rewards_empty_rewards_desc",
            "rewards_page_footer"
        )

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        stay_tuned.text = texts["rewards_page_footer"]
        // Clears the host's title text; this screen sets its own title view in setRewards and
        // setEmptyReward.
        callback?.setTitle("")
    }

    override fun setRewards(rewards: WalletDataEntity?) {
        // The balance is treated as hundredths: 1234 becomes 12.34. A null wallet or null balance
        // gives 0.0, which leads to the empty state.
        val amount = (rewards?.pointBalance?.toInt()?.toDouble() ?: 0.0) / 100
        // A null wallet gives a null symbol, and so does an unresolvable currency code; either one
        // leads to the empty state.
        val symbol = rewards?.let { getCurrencySymbol(it.currencyType) }

        if (amount > 0 && !symbol.isNullOrEmpty()) {
            title?.apply {
                text = localizedStrings?.get("rewards_rewards_header")
            }
            description?.apply {
                text = localizedStrings?.get("rewards_rewards_desc")
            }
            // Whole and fractional parts are shown in separate views
            val amountString = String.format(Locale.US, "%.2f", amount)
            val separatorPosition = amountString.indexOf(AMOUNT_SEPARATOR)
            currency_symbol?.apply { text = symbol }
            dollars?.apply { text = amountString.substring(0, separatorPosition) }
            cents?.apply { text = amountString.substring(separatorPosition + 1) }
            amount_group?.isVisible = true
        } else {
            setEmptyReward()
        }
    }

    /**
     * A null code or an unknown ISO 4217 code throws inside getInstance; the exception is logged
     * and null is returned. The symbol is chosen for the default locale, so one code can show
     * differently on different devices.
     */
    private fun getCurrencySymbol(currencyCode: String?) =
        try {
            Currency.getInstance(currencyCode).symbol
        } catch (exception: Exception) {
            Timber.e(exception)
            null
        }

    private fun setEmptyReward() {
        title?.apply {
            text = localizedStrings?.get("rewards_empty_rewards_header")
        }
        description?.apply {
            text = localizedStrings?.get("rewards_empty_rewards_desc")
        }
        amount_group?.isVisible = false
    }

    private fun setUpToolbar() {
        // SRC_ATOP keeps the icon's shape and replaces its colors with white.
        toolbar?.navigationIcon?.colorFilter =
            BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
                ContextCompat.getColor(requireContext(), R.color.white),
                BlendModeCompat.SRC_ATOP
            )
        reward_root?.apply {
            // On each inset dispatch, the toolbar's top margin is set to the top system inset; the
            // insets are then returned unchanged.
            setOnApplyWindowInsetsListener { _, insets ->
                val topInset = insets.systemWindowInsetTop
                // This cast assumes the toolbar's direct parent is a ConstraintLayout.
                val params = (toolbar as Toolbar?)?.layoutParams as ConstraintLayout.LayoutParams
                params.topMargin = topInset
                toolbar?.layoutParams = params
                insets
            }
        }
    }
}
