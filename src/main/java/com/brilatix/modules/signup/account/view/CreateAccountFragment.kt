/*
 * Sign-up step screen that collects a first and last name and passes them on with the SignUpEntity
 * received in its arguments. Dependencies come from a lazily built Dagger component rooted in the
 * application component, and the base fragment drives injection, fonts, colors and localization
 * through the overridden hooks. Both text watchers and the Next click handler call validateFields,
 * the one place that sets isFieldsValid and Next's enabled state. A valid click writes the names
 * into the entity and hands it to the presenter.
 */
package com.brilatix.modules.signup.account.view

import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf

import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.signup.SignUpEntity
import com.brilatix.modules.signup.account.contract.CreateAccountContract
import com.brilatix.modules.signup.account.di.CreateAccountComponent
import com.brilatix.modules.signup.account.di.DaggerCreateAccountComponent
import com.brilatix.modules.signup.account.presenter.CreateAccountPresenter
import com.brilatix.modules.signup.base.BaseSignUpFragment
import com.brilatix.utils.extensions.getCornerDrawable

import kotlinx.android.synthetic.main.fragment_sign_up_create_account.*

class CreateAccountFragment : BaseSignUpFragment<CreateAccountPresenter, CreateAccountContract.View>(), CreateAccountContract.View {

    // Starts false, so Next clicks do nothing until validateFields has seen two non-blank names.
    private var isFieldsValid = false
    override val layoutId = R.layout.fragment_sign_up_create_account

    // Built on first access, so the activity lookup waits until then. If the fragment is detached,
    // the null activity makes the cast to HqoApplication throw.
    private val component: CreateAccountComponent by lazy {
        DaggerCreateAccountComponent
            .factory()
            .create((activity?.application as HqoApplication).component, this)
    }

    override fun getViewForBind() = this

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The safe cast yields null if the argument is missing or of another type. The click
        // handler then skips the presenter call without any message.
        val signUpEntity = arguments?.getSerializable("sign_up_entity") as? SignUpEntity

        // Inactive color while disabled, primary color once both names are filled in
        next.background = StateListDrawable().apply {
            // The negated attribute matches the disabled state, so this drawable shows whenever
            // Next is disabled.
            addState(
                intArrayOf(-android.R.attr.state_enabled), requireContext().getCornerDrawable(R.dimen.default_corners_radius,
                    ContextCompat.getColor(requireContext(), R.color.signin_next_button_inactive))
            )
            addState(
                intArrayOf(android.R.attr.state_enabled), requireContext().getCornerDrawable(R.dimen.default_corners_radius,
                    primaryColor)
            )
        }

        next.setOnClickListener {
            // Rechecks the current text at click time instead of trusting the value cached by the
            // last watcher call.
            validateFields()

            if (isFieldsValid) {
                // Mutates the entity from the arguments in place and forwards that same instance
                // to the presenter.
                signUpEntity?.apply {
                    this.firstName = first_name_input.text.toString()
                    this.lastName = last_name_input.text.toString()

                    presenter.handleNextClick(this)
                }

            }
        }

        // Validation runs after every edit. For example, typing "A" here while the last name is
        // blank still leaves Next disabled.
        first_name_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateFields()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        last_name_input.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                validateFields()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    override fun applyFonts() {
        super.applyFonts()

        fontsProvider.getHeaderFont().applyToViews(
            title
        )

        fontsProvider.getBodyFont().applyToViews(
            step_info,
            first_name,
            first_name_input,
            last_name,
            last_name_input,
            next
        )
    }

    override fun applyColors() {
        super.applyColors()

        val defaultTextColor = colorsProvider.getDefaultTextColor()

        defaultTextColor.setColorToViews(
            title,
            step_info,
            first_name,
            last_name
        )
    }

    private fun validateFields() {
        // isNotBlank treats whitespace-only input such as "  " the same as empty text.
        isFieldsValid = first_name_input.text.isNotBlank() &&
                last_name_input.text.isNotBlank()

        // Safe call, so validation does not throw if the synthetic view lookup returns null.
        next?.isEnabled = isFieldsValid
    }

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    // Keys requested from the localization source, which setLocalization then reads back by the
    // same names.
    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "signup_Create_account",
            "signup_Step",
            "signup_of",
            "auth_First_name",
            "auth_tap_to_type_first_name",
            "auth_Last_name",
            "auth_tap_to_type_last_name",
            "auth_Next",
            "Cancel"
        )
    }

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts

        cancel.text = texts["Cancel"]
        title?.text = texts["signup_Create_account"]
        // With "Step" and "of" this reads "Step 2 of 5", and the total of 5 is fixed here. A
        // missing key is interpolated as the text "null".
        step_info?.text = "${texts["signup_Step"]} $CURRENT_STEP ${texts["signup_of"]} 5"
        first_name?.text = texts["auth_First_name"]
        first_name_input?.hint = texts["auth_tap_to_type_first_name"]
        last_name?.text = texts["auth_Last_name"]
        last_name_input?.hint = texts["auth_tap_to_type_last_name"]
        next?.text = texts["auth_Next"]
    }

    override val toolbarId: Int = com.pikefour.R.id.toolbar

    companion object {
        private const val CURRENT_STEP = 2

        /**
         * Stores the entity under the key that onViewCreated reads back with getSerializable.
         */
        fun newInstance(signUpEntity: SignUpEntity) = CreateAccountFragment().apply {
            arguments = bundleOf(
                "sign_up_entity" to signUpEntity
            )
        }
    }
}
