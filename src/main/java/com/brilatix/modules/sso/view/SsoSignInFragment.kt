/*
 * Shows the single sign-on choices for a user: a button for each OIDC and SAML provider, a
 * sentence naming the supported providers, and sometimes a standard sign-in or create-account
 * button. Control flows in a loop with the presenter. setLocalization stores the localized texts
 * and then asks the presenter to load data for the email argument. The presenter answers through
 * setData, which builds the views from those stored texts, so the texts must arrive before
 * setData. Every button click is passed back to the presenter, and newInstance is the way the
 * email and create-account flag get into the arguments bundle.
 */
package com.brilatix.modules.sso.view

import android.graphics.drawable.StateListDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.entities.sso.OIDCProviderEntity
import com.brilatix.entities.sso.SamlProviderEntity
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.modules.sso.contract.SsoContract
import com.brilatix.modules.sso.di.DaggerSsoComponent
import com.brilatix.modules.sso.di.SsoComponent
import com.brilatix.modules.sso.presenter.SsoPresenter
import com.brilatix.utils.DialogUtils
import com.brilatix.utils.extensions.getCornerDrawable
import com.brilatix.utils.extensions.loadThemeImagesForSplash
import kotlinx.android.synthetic.main.fragment_sso_sign_in.*

class SsoSignInFragment : BaseFragment<SsoPresenter, SsoContract.View>(), SsoContract.View {

	// Built lazily on first use because it needs the attached activity's application component;
	// the cast fails if the fragment is detached or the application is not HqoApplication.
	private val component : SsoComponent by lazy {
		DaggerSsoComponent.factory().create((activity?.application as HqoApplication).component, this)
	}

	// Read fresh from the arguments on each access; it is null when newInstance was called without
	// an email.
	private val email : String?
		get() = arguments?.getString(ARGUMENT_EMAIL_AUTH)

	private val needCreateAccount : Boolean
		get() = arguments?.getBoolean(ARGUMENT_NEED_CREATE_ACCOUNT) ?: false

	// Null until setLocalization runs; every generated label reads from this map, so views built
	// before then get null text.
	private var localizedStrings: Map<String, String>? = null

	override fun injectDependencies() {
		component.inject(this)
	}

	override fun getViewForBind(): SsoContract.View = this

	override fun applyFonts() {
		fontsProvider.headerFont.applyToViews(title)
		fontsProvider.bodyFont.applyToViews(
			description,
			description_create_account
		)
	}

	override fun onResume() {
		super.onResume()
		setDarkSystemBar(true)
	}

	override fun showLoading() = showActivityProgress(true)

	override fun hideLoading() = showActivityProgress(false)

	override fun getLocalizationKeys() = listOf(
		"SSO_sign_in",
		"SSO_sign_in_standard",
		"SSO_create_account_standard",
		"SSO_or",
		"SSO_sso_supported",
		"Order_Offers_And",
		"SSO_sign_in_with_provider",
		"SSO_choose_sign_in"
	)

	// Provider data is requested only when an email argument exists; without one, setData is never
	// triggered from here and no buttons appear.
	override fun setLocalization(texts: Map<String, String>) {
		localizedStrings = texts
		title?.text = localizedStrings?.get("SSO_sign_in")
		email?.let { presenter.loadData(it) }
	}

	override fun setData(
		oidcProviders: List<OIDCProviderEntity>?,
		samlProviders: List<SamlProviderEntity>?,
		ssoRequired: Boolean?
	) {
		// Buttons are appended to content in order: all OIDC providers first, then all SAML
		// providers, with the standard button last.
		oidcProviders?.forEach { provider ->
			generateSsoButton(provider.name) {
				presenter.handleProviderClick(provider.key)
			}
		}
		samlProviders?.forEach { provider ->
			generateSsoButton(provider.name) {
				presenter.handleSamlProviderClick(provider.key)
			}
		}
		// Joins OIDC names followed by SAML names; this stays null when oidcProviders is null,
		// even if SAML providers exist.
		var providers = oidcProviders?.map { it.name }?.toMutableList()
		providers?.addAll(samlProviders?.map { it.name } ?: emptyList())
		// With three or more names ["A","B","C"] this gives "A, B, C"; with two it gives "A <and>
		// B" using the localized connector; with one it gives "A"; with none it gives null, which
		// is later replaced by an empty string.
		val descriptionProvider = when {
			providers?.size ?: 0 >= MANY_SIZE -> providers?.joinToString(SEPARATOR_COMMA)
			providers?.size ?: 0 == TWO_SIZE -> listOf(
				providers?.firstOrNull(),
				localizedStrings?.get("Order_Offers_And"),
				providers?.lastOrNull()
			)
				.joinToString(" ")
			else -> providers?.firstOrNull()
		}
		// The create-account line is only shown, never hidden, so its default visibility comes
		// from the layout.
		if (needCreateAccount) {
			description_create_account?.text =
				localizedStrings?.get("SSO_choose_sign_in")?.replace(
					"{sso_provider}",
					descriptionProvider ?: ""
				)
			description_create_account?.visibility = View.VISIBLE
		}
		description?.text = localizedStrings?.get("SSO_sso_supported")?.replace(
			"{sso_provider}",
			descriptionProvider ?: ""
		)

		// A null ssoRequired counts as required, so no standard button is added; the "or"
		// separator appears only if at least one provider button was generated.
		if (ssoRequired == false) {
			generateDefaultButton(
				!oidcProviders.isNullOrEmpty()
						|| !samlProviders.isNullOrEmpty()
			)
		}
	}

	// Ignores the given url and passes the stored email argument to the presenter.
	override fun handleRedirectUrl(url: String?) = presenter.handleRedirectLink(email)

	// Once the theme images have loaded, the callback opens the splash; a null theme does nothing
	// and returns Unit.
	override fun loadThemeImages(themeEntity: ThemeEntity?) = themeEntity?.loadThemeImagesForSplash(requireContext()) { background, logo -> presenter.openSplash(background, logo) } ?: Unit

	// The label fills "{sso_provider}" in the localized template with the provider name, or with
	// an empty string when the name is null.
	private fun generateSsoButton(title: String?, clickListener: () -> Unit) {
		val button =
			TextView(ContextThemeWrapper(requireContext(), R.style.NextButton)).apply {
				layoutParams = LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
				).apply {
					topMargin = requireContext().resources.getDimensionPixelSize(
						R.dimen.default_half_margin
					)
				}
			}.apply {
				// Set corner radius programmatically
				background = StateListDrawable().apply {
					// The disabled state comes first so that a button that is not enabled picks
					// the inactive colour; the enabled state uses the theme primaryColor.
					addState(
						intArrayOf(-android.R.attr.state_enabled),
						requireContext().getCornerDrawable(
							R.dimen.default_corners_radius,
							ContextCompat.getColor(
								requireContext(),
								R.color.signin_next_button_inactive
							)
						)
					)
					addState(
						intArrayOf(android.R.attr.state_enabled),
						requireContext().getCornerDrawable(
							R.dimen.default_corners_radius,
							primaryColor
						)
					)
				}
				text =
					localizedStrings?.get("SSO_sign_in_with_provider")?.replace(
						"{sso_provider}",
						title ?: ""
					)
				setOnClickListener { clickListener() }
			}
		content.addView(button)
	}

	// Builds an optional centred "or" separator, then a full-width button styled the same way as
	// the provider buttons.
	private fun generateDefaultButton(needOrSeparator : Boolean) {
		if (needOrSeparator) {
			val separatorView =
				TextView(requireContext()).apply {
					layoutParams = LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT
					).apply {
						topMargin = requireContext().resources.getDimensionPixelSize(
							R.dimen.default_half_margin
						)
						gravity = Gravity.CENTER
					}
				}.apply {
					text = localizedStrings?.get("SSO_or")
					setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						resources.getDimension(R.dimen.text_size_14)
					)
					typeface = ResourcesCompat.getFont(requireContext(), R.font.roboto_bold)
					setTextColor(
						ContextCompat.getColor(
							requireContext(),
							R.color.default_subtitle_text_color
						)
					)
				}
			content.addView(separatorView)
		}

		val button =
			TextView(ContextThemeWrapper(requireContext(), R.style.NextButton)).apply {
				layoutParams = LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT
				).apply {
					topMargin = requireContext().resources.getDimensionPixelSize(
						R.dimen.default_half_margin
					)
				}
			}.apply {
				// Set corner radius programmatically
				background = StateListDrawable().apply {
					addState(
						intArrayOf(-android.R.attr.state_enabled),
						requireContext().getCornerDrawable(
							R.dimen.default_corners_radius,
							ContextCompat.getColor(
								requireContext(),
								R.color.signin_next_button_inactive
							)
						)
					)
					addState(
						intArrayOf(android.R.attr.state_enabled),
						requireContext().getCornerDrawable(
							R.dimen.default_corners_radius,
							primaryColor
						)
					)
				}
				// The create-account flag chooses between two localized templates, and both fill
				// "{app_name}" with a fixed name.
				text = (if (needCreateAccount) {
					localizedStrings?.get("SSO_create_account_standard")
						?.replace("{app_name}", "PIKE4")
				} else {
					localizedStrings?.get("SSO_sign_in_standard")
						?.replace("{app_name}", "PIKE4")
				})
				// A missing email is passed as an empty string together with the create-account
				// flag.
				setOnClickListener { presenter.handleDefaultSignInClick(email ?: "", needCreateAccount) }
			}
		content.addView(button)
	}

	override fun showError() {
		DialogUtils.showCommonErrorDialog(requireContext())
	}

	override fun applyColors() = Unit

	override val layoutId: Int = R.layout.fragment_sso_sign_in

	companion object {
		/**
		 * The bundle key string differs from the constant's name, so other code that reads this
		 * argument must use the constant and not the name.
		 */
		private const val ARGUMENT_EMAIL_AUTH = "ARGUMENT_EMAIL_ACCOUNT"
		const val ARGUMENT_NEED_CREATE_ACCOUNT = "ARGUMENT_NEED_CREATE_ACCOUNT"
		private const val EMPTY_SIZE = 0
		private const val SINGLE_ITEM = 1
		private const val TWO_SIZE = 2
		private const val MANY_SIZE = 3
		private const val SAML_PART_PROVIDER = "api/sso/v1/sso/saml"
		private const val SEPARATOR_COMMA = ", "

		/**
		 * Both arguments are always written to the bundle, so needCreateAccount defaults to false
		 * and the email may be stored as null.
		 */
		fun newInstance(email: String? = null, needCreateAccount: Boolean = false): SsoSignInFragment =
			SsoSignInFragment().apply {
				arguments = bundleOf(
					ARGUMENT_EMAIL_AUTH to email,
					ARGUMENT_NEED_CREATE_ACCOUNT to needCreateAccount
				)
			}
	}
}
