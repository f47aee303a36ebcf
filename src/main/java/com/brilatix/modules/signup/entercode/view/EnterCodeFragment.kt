/*
 * Builds step four of the sign-up flow, where the user enters a code and can ask for it to be sent
 * again. setListeners runs from onViewCreated and links the CodeView's filled state to the next
 * button's enabled flag, and that flag picks the button's background from a state list. Next sends
 * the entered code to handleNextClick as an Int. The resend link turns itself off until
 * showResendModal turns it back on and shows a result dialog. That dialog's texts come from
 * localizedStrings, which setLocalization stores.
 */
package com.brilatix.modules.signup.entercode.view

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.modules.signup.entercode.contract.EnterCodeContract
import com.brilatix.modules.signup.entercode.di.DaggerEnterCodeComponent
import com.brilatix.modules.signup.entercode.di.EnterCodeComponent
import com.brilatix.modules.signup.entercode.presenter.EnterCodePresenter
import com.brilatix.utils.DialogUtils
import com.brilatix.utils.extensions.getCornerDrawable
import com.brilatix.views.code.CodeView

class EnterCodeFragment : BaseSignUpFragment<EnterCodePresenter, EnterCodeContract.View>(),
    EnterCodeContract.View {

    override val layoutId: Int
        get() = R.layout.fragment_sign_up_enter_code
    override fun getViewForBind(): EnterCodeContract.View = this

    /**
     * Built lazily. The cast throws if there is no activity or if its application is not an
     * HqoApplication.
     */
    private val component: EnterCodeComponent by lazy {
        DaggerEnterCodeComponent.factory()
            .create(
                (activity?.application as HqoApplication).component,
                this
            )
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    companion object {
        /**
         * This is the position shown in the step label. The total of 5 is written directly into
         * setLocalization and is not a constant.
         */
        private const val CURRENT_STEP = 4
        fun newInstance() = EnterCodeFragment()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
    }

    override fun applyFonts() {
        super.applyFonts()
        fontsProvider.headerFont.applyToViews(requireView().findViewById<TextView>(R.id.title))
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.step_info),
            requireView().findViewById(R.id.description),
            requireView().findViewById(R.id.next),
            requireView().findViewById(R.id.do_not_get_code)
        )
    }

    override fun applyColors() {
        super.applyColors()
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById(R.id.title),
            requireView().findViewById(R.id.step_info),
            requireView().findViewById(R.id.description)
        )
    }

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    override fun getLocalizationKeys(): List<String> = listOf(
        "auth_Enter_code",
        "signup_Step",
        "signup_of",
        "auth_Enter_the_four_digit_code",
        "auth_Codes_expire_after_24_hours",
        "auth_not_get_code",
        "auth_Next",
        "Success",
        "auth_Check_email_four_digit_code",
        "OK",
        "Oops",
        "mobile_access_screen_went_wrong",
        "auth_try_later",
        "Cancel"
    )

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        requireView().findViewById<TextView>(R.id.cancel).text = texts["Cancel"]
        requireView().findViewById<TextView>(R.id.title)?.text = texts["auth_Enter_code"]
        // For example, with signup_Step = "Step" and signup_of = "of", the label reads "Step 4 of
        // 5". A missing key appears as the word null, because string templates render null that
        // way.
        requireView().findViewById<TextView>(R.id.step_info)?.text =
            "${texts["signup_Step"]} $CURRENT_STEP ${texts["signup_of"]} 5"
        requireView().findViewById<TextView>(R.id.description)?.text =
            "${texts["auth_Enter_the_four_digit_code"]} ${texts["auth_Codes_expire_after_24_hours"]}"
        requireView().findViewById<TextView>(R.id.next)?.text = texts["auth_Next"]
        requireView().findViewById<TextView>(R.id.do_not_get_code)?.text = texts["auth_not_get_code"]
    }

    private fun setListeners() {
        // The next button is enabled only while the CodeView reports the code as filled. Its
        // enabled state then chooses which background from the state list below is drawn.
        requireView().findViewById<CodeView>(R.id.code_view)
            .setCodeFilledListener { filled ->
                requireView().findViewById<TextView>(R.id.next).isEnabled = filled
            }

        requireView().findViewById<TextView>(R.id.next).run {
            // Inactive color while disabled, primary color once the code is filled
            background = StateListDrawable().apply {
                // Matches when the button is not enabled and uses the inactive colour. The enabled
                // entry that follows uses primaryColor with the same corner radius.
                addState(
                    intArrayOf(-android.R.attr.state_enabled),
                    requireContext().getCornerDrawable(R.dimen.default_corners_radius,
                        ContextCompat.getColor(requireContext(), R.color.signin_next_button_inactive)
                    )
                )
                addState(
                    intArrayOf(android.R.attr.state_enabled),
                    requireContext().getCornerDrawable(R.dimen.default_corners_radius, primaryColor)
                )
            }
            setOnClickListener {
                // The code string is converted with toInt, so "0123" reaches the presenter as 123.
                presenter.handleNextClick(
                    requireView().findViewById<CodeView>(R.id.code_view).code.toInt()
                )
            }
        }

        requireView().findViewById<TextView>(R.id.do_not_get_code).setOnClickListener {
            // The link stays disabled while a resend is pending, which blocks further taps until
            // showResendModal enables it again.
            requireView().findViewById<TextView>(R.id.do_not_get_code).isEnabled = false
            presenter.handleDidNotGetCodeClick()
        }
    }

    override fun showError() {
        DialogUtils.showCommonErrorDialog(requireContext())
    }

    /**
     * Receives the resend result and re-enables the link. The success flag then picks the title,
     * icon and message. On failure, the message fills the auth_resend_error_message format with
     * the two localized fragments. Every text lookup goes through localizedStrings, so if
     * localizedStrings is null each text is null. The OK button only dismisses the dialog, and
     * tapping outside also cancels it.
     */
    override fun showResendModal(success: Boolean) {
            requireView().findViewById<TextView>(R.id.do_not_get_code).isEnabled = true
            AlertDialog.Builder(requireContext())
                .setTitle(if (success) localizedStrings?.get("Success") else localizedStrings?.get("Oops"))
                .setIcon(if (success) R.drawable.ic_card_action_done_mark else R.drawable.ic_close_error)
                .setMessage(
                    if (success) localizedStrings?.get("auth_Check_email_four_digit_code")
                    else
                        getString(
                            R.string.auth_resend_error_message,
                            localizedStrings?.get("mobile_access_screen_went_wrong"),
                            localizedStrings?.get("auth_try_later")
                        )
                )
                .setPositiveButton(localizedStrings?.get("OK")) { _, _ -> }
                .setCancelable(true)
                .show()
    }

    override val toolbarId: Int = com.pikefour.R.id.toolbar

}
