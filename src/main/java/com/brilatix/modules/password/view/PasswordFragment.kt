/*
 * Runs the password step of an email sign-in. The email comes in through the fragment arguments,
 * and the typed password goes to a presenter on button clicks. The presenter then calls back into
 * showLoading, hideLoading, showError, setLocalization and loadThemeImages. onViewCreated moves
 * the toolbar below the status bar and sets up the listeners. After that, the next button is
 * enabled only while the field is non-blank, and every edit hides the error. setLocalization
 * stores the map in localizedStrings, and the show/hide toggle compares its own label against that
 * map to decide what to do.
 */
package com.brilatix.modules.password.view

import android.content.res.ColorStateList
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat

import com.google.android.material.textfield.TextInputLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.getLong
import com.brilatix.core.utils.extensions.getStatusBarHeight
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.modules.password.contract.PasswordContract
import com.brilatix.modules.password.di.DaggerPasswordComponent
import com.brilatix.modules.password.di.PasswordComponent
import com.brilatix.modules.password.presenter.PasswordPresenter
import com.brilatix.utils.TextWatcherAdapter
import com.brilatix.utils.extensions.getCornerDrawable
import com.brilatix.utils.extensions.loadThemeImagesForSplash

import kotlinx.android.synthetic.main.fragment_password.*

class PasswordFragment : BaseToolbarFragment<PasswordPresenter, PasswordContract.View>(), PasswordContract.View {

    // getInstance stores the email under EMAIL_AUTH, and the email getter reads it back from the
    // same key.
    companion object {
        const val EMAIL_AUTH = "EMAIL_AUTH"

        fun getInstance(email: String) : PasswordFragment {
            val fragment = PasswordFragment()
            fragment.arguments = bundleOf(EMAIL_AUTH to email)
            return fragment
        }
    }

    private var localizedStrings: Map<String, String>? = null

    override val toolbarId: Int
        get() = com.pikefour.R.id.toolbar

    override val layoutId: Int = R.layout.fragment_password

    // Built lazily on first use from injectDependencies; the cast throws if the activity is
    // missing or its application is not an HqoApplication.
    private val component: PasswordComponent by lazy {
        DaggerPasswordComponent.factory()
                .create((activity?.application as HqoApplication).component, this)
    }

    // Read fresh from the arguments each time; it gives an empty string when the arguments or the
    // key are absent.
    private val email: String
        get() = arguments?.getString(EMAIL_AUTH).orEmpty()

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the top padding changes, to the status bar height, so the toolbar content sits
        // below the status bar while start, end and bottom padding stay as they were.
        val toolbarView = requireView().findViewById<Toolbar>(R.id.toolbar)
        toolbarView.setPaddingRelative(
                toolbarView.paddingStart,
                requireContext().getStatusBarHeight(),
                toolbarView.paddingEnd,
                toolbarView.paddingBottom
        )

        setListeners()
    }

    override fun applyFonts() {
        fontsProvider.getHeaderFont().applyToViews(
                password_headline,
                cancel
        )
        fontsProvider.getBodyFont().applyToViews(
                password_title,
                input_field,
                error,
                next,
                forgot_password_btn,
                password_toggle_button
        )
    }

    override fun applyColors() {
        colorsProvider.getDefaultTextColor().setColorToViews(password_toggle_button, cancel, forgot_password_btn)
        ViewCompat.setBackgroundTintList(next_layout, ColorStateList.valueOf(primaryColor))
        setBackIconColorId(colorsProvider.getDefaultTextColor())
    }

    private fun setListeners() {
        // The state list uses the first state that matches: a disabled button gets the inactive
        // colour and an enabled one gets primaryColor, both with the default corner radius.
        val shape = StateListDrawable()
        shape.addState(intArrayOf(-android.R.attr.state_enabled),
                requireContext().getCornerDrawable(
                        R.dimen.default_corners_radius,
                        ContextCompat.getColor(requireContext(), R.color.signin_next_button_inactive)))
        shape.addState(intArrayOf(android.R.attr.state_enabled),
                requireContext().getCornerDrawable(
                        R.dimen.default_corners_radius,
                        primaryColor))

        next.let {
            it.background = shape
            it.setOnClickListener {
                // The password is read when the button is clicked, not cached, and is passed with
                // the argument email, which may be empty.
                presenter.handleNextClick(email, input_field.text.toString())
            }
        }

        forgot_password_btn.setOnClickListener {
            presenter.handleForgotPasswordClick(email)
        }

        cancel.setOnClickListener {
            presenter.handleCancelClick()
        }

        input_field.addTextChangedListener(object : TextWatcherAdapter {
            override fun afterTextChanged(s: Editable) {
                val view = requireView().findViewById<TextView>(R.id.next)
                // isBlank treats whitespace as empty, so a field holding only spaces keeps the
                // next button disabled.
                view.isEnabled = !s.isBlank()
                resetError()
            }
        })

        // The safe call skips wiring when the layout has no toggle button.
        password_toggle_button?.setOnClickListener {
            togglePasswordInput((it as TextView), input_field, password_input_layout)
        }
    }

    private fun togglePasswordInput(toggleButton: TextView,
                                    password: EditText,
                                    passwordInputLayout: TextInputLayout) {
        // Each toggle replaces the input layout's end-icon click listener with one that does
        // nothing.
        passwordInputLayout.setEndIconOnClickListener { }
        // The selection is saved here and restored after the transformation change, so the cursor
        // and any selected text stay where they were.
        val selectionStart = password.selectionStart
        val selectionEnd = password.selectionEnd
        // The button label is the only state. If it equals auth_show, the password is revealed and
        // the label becomes auth_hide. Any other label masks the text. That includes the case
        // before setLocalization runs, when the label is set to null.
        when (toggleButton.text.toString()) {
            localizedStrings?.get("auth_show") -> {
                toggleButton.text = localizedStrings?.get("auth_hide")
                password.transformationMethod = null
            }
            else -> {
                toggleButton.text = localizedStrings?.get("auth_show")
                password.transformationMethod = PasswordTransformationMethod.getInstance()
            }
        }

        password.setSelection(selectionStart, selectionEnd)
    }

    override fun getViewForBind(): PasswordContract.View = this

    override fun loadThemeImages(themeEntity: ThemeEntity?) {
        // A null theme does nothing; otherwise the splash images are loaded and passed to
        // presenter.openSplash in the callback.
        themeEntity?.let {
            themeEntity.loadThemeImagesForSplash(requireContext()) { portraitImage, landscapeImage ->
                presenter.openSplash(portraitImage, landscapeImage)
            }
        }
    }

    override fun showLoading() {
        requireView().findViewById<ImageView>(R.id.progress_password).setVisible(true)
        // INVISIBLE rather than hidden keeps the next button's layout space, so the spinner
        // replaces it without moving other views.
        requireView().findViewById<TextView>(R.id.next).visibility = View.INVISIBLE
        // The spinner spins a full turn around its own centre, at constant speed, forever. Each
        // turn lasts the time set in the integer resource.
        val rotate = RotateAnimation(
                0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f
        )
        rotate.interpolator = LinearInterpolator()
        rotate.repeatCount = Animation.INFINITE
        rotate.duration = resources.getLong(R.integer.button_progress_animation_duration)
        requireView().findViewById<ImageView>(R.id.progress_password).startAnimation(rotate)
    }

    override fun hideLoading() {
        // The endless rotation is stopped before the spinner is hidden, and the next button is
        // shown again.
        requireView().findViewById<ImageView>(R.id.progress_password).clearAnimation()
        requireView().findViewById<ImageView>(R.id.progress_password).setVisible(false)
        requireView().findViewById<TextView>(R.id.next).setVisible(true)
    }

    // These keys are the ones read in setLocalization and in togglePasswordInput.
    override fun getLocalizationKeys(): List<String> =
            listOf("Cancel",
            "auth_Welcome_back",
            "login_Password",
            "auth_tap_to_type_password",
            "error_invalid_user",
            "login_Lets_go",
            "login_Forgot_Password",
            "auth_show",
            "auth_hide")

    // The view references use safe calls, so views that are not present are skipped. A key missing
    // from texts sets that view's text to null.
    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        cancel?.text = texts["Cancel"]
        password_headline?.text = texts["auth_Welcome_back"]
        password_title?.text = texts["login_Password"]
        input_field?.hint = texts["auth_tap_to_type_password"]
        error?.text = texts["error_invalid_user"]
        next?.text = texts["login_Lets_go"]
        forgot_password_btn?.text = texts["login_Forgot_Password"]
        password_toggle_button?.text = texts["auth_show"]
    }

    // Showing the error also ends loading, which brings the next button back so the user can try
    // again.
    override fun showError() {
        requireView().findViewById<TextView>(R.id.error).setVisible(true)
        hideLoading()
    }

    // Called on every text change, so the error disappears as soon as the password is edited.
    private fun resetError() {
        requireView().findViewById<TextView>(R.id.error).setVisible(false)
    }

}
