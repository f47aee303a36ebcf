/*
 * Runs the email entry step of sign-in. The typed address is checked against Android's email
 * pattern, and only a match is passed to the presenter together with the app name. The presenter
 * answers through the view methods: it shows loading, the guest proceed dialog, the no-buildings
 * dialog or the inline error, and it sends a support mail intent. setLocalization stores the texts
 * that dialogs and error messages read later, and it also picks the screen variant, so it must run
 * after the view exists.
 */
package com.brilatix.modules.email.view

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.graphics.drawable.StateListDrawable
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.modules.email.contract.EmailContract
import com.brilatix.modules.email.di.DaggerEmailComponent
import com.brilatix.modules.email.di.EmailComponent
import com.brilatix.modules.email.presenter.EmailPresenter
import com.brilatix.modules.farms.view.FarmsDialogFragment
import com.brilatix.utils.TextWatcherAdapter
import com.brilatix.utils.extensions.getCornerDrawable
import java.util.Locale

/**
 * The fragment registers itself as the input field's focus listener, so leaving the field triggers
 * validation.
 */
class EmailFragment : BaseFragment<EmailPresenter, EmailContract.View>(), EmailContract.View,
    View.OnFocusChangeListener {

    /**
     * This stays null until setLocalization runs. Every reader goes through ?. or let, so an
     * earlier lookup either yields null text or skips the action.
     */
    private var localizedStrings: Map<String, String>? = null
    /**
     * Only validationEmail writes this. The Next click handler reads it right after calling that
     * method, so at click time it matches the current field text.
     */
    private var isEmailValid: Boolean = false

    override val layoutId: Int = R.layout.fragment_email

    /**
     * The component is built on first use from the application-wide component. The cast requires
     * the fragment to be attached to an activity whose application is HqoApplication, and it
     * throws otherwise.
     */
    private val component: EmailComponent by lazy {
        DaggerEmailComponent.factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun injectDependencies() { component.inject(this) }

    override fun getViewForBind(): EmailContract.View = this

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The disabled entry comes first because StateListDrawable uses the first matching entry.
        // The negative attribute matches a view that is not enabled, which gives the inactive
        // colour, and enabled views reach the primary-colour entry.
        requireView().findViewById<TextView>(R.id.next).background = StateListDrawable().apply {
            this.addState(
                intArrayOf(-android.R.attr.state_enabled),
                requireContext().getCornerDrawable(
                    R.dimen.default_corners_radius,
                    ContextCompat.getColor(requireContext(), R.color.signin_next_button_inactive)
                )
            )
            this.addState(
                intArrayOf(android.R.attr.state_enabled),
                requireContext().getCornerDrawable(R.dimen.default_corners_radius, primaryColor)
            )
        }

        requireView().findViewById<TextView>(R.id.next).setOnClickListener {
            // Validation runs on click as well as on focus loss, so an address typed without
            // leaving the field is still checked before the presenter sees it.
            validationEmail()
            if (isEmailValid) {
                presenter.handleNextClick(
                    requireView().findViewById<EditText>(R.id.input_field).text.toString(),
                    requireContext().getString(R.string.app_name)
                )
            }
        }

        requireView().findViewById<EditText>(R.id.input_field).onFocusChangeListener = this

        val fragmentTextWatcher = object : TextWatcherAdapter {
            override fun afterTextChanged(s: Editable) {
                // Only blankness is checked here, not the format: "a" enables Next, and "   "
                // disables it.
                requireView().findViewById<TextView>(R.id.next).isEnabled = !s.isBlank()
                // Typing the hidden pattern opens the farms picker
                if (s.toString() == FARM_PATTERN) {
                    val dialog = FarmsDialogFragment.newInstance()
                    dialog.show(parentFragmentManager, "FarmsDialogFragment")
                }
            }
        }

        requireView().findViewById<EditText>(R.id.input_field).addTextChangedListener(fragmentTextWatcher)

        // The ?. lets a layout without create_account_btn skip this whole block.
        requireView().findViewById<TextView>(R.id.create_account_btn)?.run {
            setTextColor(primaryColor)
            setOnClickListener { presenter.handleCreateAccountClick() }
        }
    }

    override fun applyFonts() {
        fontsProvider.titleFont.applyToViews(
            requireView().findViewById<TextView>(R.id.welcome_title)
        )

        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.email_headline),
            requireView().findViewById<EditText>(R.id.input_field),
            requireView().findViewById<TextView>(R.id.error_text),
            requireView().findViewById<TextView>(R.id.next),
            requireView().findViewById<TextView>(R.id.create_account_btn)
        )
    }

    override fun applyColors() {
        colorsProvider.defaultTextColor.setColorToViews(
            requireView().findViewById<TextView>(R.id.welcome_title),
            requireView().findViewById<TextView>(R.id.email_headline),
            requireView().findViewById<EditText>(R.id.input_field)
        )
    }

    /**
     * Picks one of two variants. When isHqo is true, the screen gets a white background, the
     * auth_Welcome_to_HqO title, and a visible logo, bubbles and top and bottom blocks. Otherwise
     * it gets a grey background, a title built from the login_to_app format with auth_Login_to and
     * the app name, and those decorative views are gone.
     */
    private fun setVisibility() {
        // The literal is uppercased with the root locale before the comparison, so the result
        // depends only on the module_name_hqo resource.
        val isHqo = "pike4".uppercase(Locale.ROOT) == requireContext().getString(R.string.module_name_hqo)
        var visUNecessaryElements = View.VISIBLE
        if (isHqo) {
            requireView().findViewById<ConstraintLayout>(R.id.email_fragment_root)?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            requireView().findViewById<TextView>(R.id.welcome_title)?.text =
                localizedStrings?.get("auth_Welcome_to_HqO")
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.email_fragment_root)?.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.background_grey
                )
            )
            requireView().findViewById<TextView>(R.id.welcome_title)?.text =
                requireContext().getString(R.string.login_to_app, localizedStrings?.get("auth_Login_to"), getString(R.string.app_name))
            // Only this branch hides the decorative views, and the lines below apply this single
            // value to all seven of them.
            visUNecessaryElements = View.GONE
        }
        requireView().findViewById<ImageView>(R.id.email_logo)?.visibility = visUNecessaryElements
        requireView().findViewById<FloatingActionButton>(R.id.first_bubble)?.visibility = visUNecessaryElements
        requireView().findViewById<FloatingActionButton>(R.id.second_bubble)?.visibility = visUNecessaryElements
        requireView().findViewById<FloatingActionButton>(R.id.third_bubble)?.visibility = visUNecessaryElements
        requireView().findViewById<FloatingActionButton>(R.id.fourth_bubble)?.visibility = visUNecessaryElements
        requireView().findViewById<RelativeLayout>(R.id.signin_top)?.visibility = visUNecessaryElements
        requireView().findViewById<RelativeLayout>(R.id.signin_bottom)?.visibility = visUNecessaryElements

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition stays postponed until startPostponedEnterTransition is called for
        // this fragment.
        postponeEnterTransition()
    }

    private fun validationEmail() {
        isEmailValid = Patterns.EMAIL_ADDRESS.matcher(requireView().findViewById<EditText>(R.id.input_field).text.toString()).matches()
        requireView().findViewById<TextView>(R.id.error_text)?.isVisible = !isEmailValid
        // Visibility alone decides whether the message shows, and the text is refreshed from
        // localizedStrings on every check.
        requireView().findViewById<TextView>(R.id.error_text)?.text = localizedStrings?.get("Valid_input")
    }

    override fun showProceedDialog(callback: () -> Unit) {
        // The presenter's callback is handed to the dialog, which is shown on the child fragment
        // manager under PROCEED_TAG.
        GuestProcessDialog.newInstance(primaryColor).apply { setProceedCallback(callback) }
            .show(childFragmentManager, PROCEED_TAG)
    }

    override fun showEmptyBuildingGuestDialog(domain: String, supportEmail: String) {
        val context = requireContext()

        // Nothing is shown before localization arrives. The message joins the domain sentence, a
        // space, the work-email hint, a blank line and the correction hint, and any missing key
        // appears as the text "null".
        localizedStrings?.let { localizedStrings ->
            AlertDialog.Builder(context)
                .setTitle(localizedStrings["auth_Company_Email_Not_Found"])
                .setMessage(
                    getEmailNotRegisteredToBuildingsText(localizedStrings, domain) + " " +
                            localizedStrings["auth_work_email_not_personal_address"] + "\n\n" +
                            localizedStrings["auth_correct_email_seeing_error"]
                ).setPositiveButton(localizedStrings["auth_Report"]) { _, _ ->
                    presenter.handleReportClick(localizedStrings, context, domain, supportEmail)
                }
                .setNegativeButton(localizedStrings["auth_Close"]) { dialog, _ -> dialog.dismiss() }
                .show()
        }
    }

    /**
     * Fills the {domain} placeholder: "No buildings for {domain}" with "mail.test" gives "No
     * buildings for mail.test". It returns null when the key is absent.
     */
    internal fun getEmailNotRegisteredToBuildingsText(strings: Map<String, String>, domain: String): String? {
        val emailNotRegisteredToBuildings = strings["auth_email_not_registered_to_buildings"]
        return emailNotRegisteredToBuildings?.replace("{domain}", domain)
    }

    override fun sendMailToSupport(intent: Intent) {
        // The intent starts only when some activity can handle it, which avoids
        // ActivityNotFoundException; otherwise nothing happens.
        if (intent.resolveActivity(requireActivity().packageManager) != null) {
            startActivity(intent)
        }
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * These are the keys the localization source is asked for, and every key this class reads
     * appears in the list.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "auth_email_not_registered_to_buildings",
            "auth_work_email_not_personal_address",
            "auth_correct_email_seeing_error",
            "auth_Close",
            "auth_Report",
            "auth_Company_Email_Not_Found",
            "auth_Welcome_to_HqO",
            "auth_Login_to",
            "auth_Next",
            "auth_Auth_access_the_app_with_email",
            "auth_Auth_tap_to_type_work_email",
            "auth_Auth_dont_have_a_work_email",
            "Valid_input",
        )
    }

    /**
     * requireView throws if this runs before the view exists. The title and decorative views keep
     * their layout defaults until setVisibility runs at the end.
     */
    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts

        requireView().findViewById<TextView>(R.id.next)?.text = texts["auth_Next"]
        requireView().findViewById<TextView>(R.id.email_headline)?.text =
            texts["auth_Auth_access_the_app_with_email"]
        requireView().findViewById<EditText>(R.id.input_field)?.hint =
            texts["auth_Auth_tap_to_type_work_email"]
        requireView().findViewById<TextView>(R.id.create_account_btn)?.text =
            texts["auth_Auth_dont_have_a_work_email"]
        requireView().findViewById<TextView>(R.id.error_text)?.text = texts["Valid_input"]
        setVisibility()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        // Validation happens only when focus leaves the field, so the error does not appear while
        // the user is typing.
        if (!hasFocus) {
            validationEmail()
        }
    }

    override fun onBuildingsListEmpty() {
        // Next stays disabled until the text changes again, because afterTextChanged re-enables it
        // for any non-blank text.
        requireView().findViewById<TextView>(R.id.next).isEnabled = false
        val domain = requireView().findViewById<EditText>(R.id.input_field).text.toString().substringAfter("@")
        localizedStrings?.let { localizedStrings ->
            requireView().findViewById<TextView>(R.id.error_text)?.text = getEmailNotRegisteredToBuildingsText(localizedStrings, domain)
            requireView().findViewById<TextView>(R.id.error_text)?.isVisible = true
        }
    }

    companion object {
        private const val FARM_PATTERN = "!FARM"
        private const val PROCEED_TAG = "proceedDialog"

        /**
         * The arguments are set as given, so null leaves the fragment without arguments.
         */
        fun newInstance(arguments: Bundle? = null): EmailFragment {
            return EmailFragment().apply { this.arguments = arguments }
        }
    }
}
