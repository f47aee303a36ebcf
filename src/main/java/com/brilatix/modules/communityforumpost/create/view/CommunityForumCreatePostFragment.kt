/*
 * Builds the screen for writing a new forum post: a wrapping list of categories, a topic field, a
 * subject field and a submit button. Whenever the adapter reports a selection change or the topic
 * text changes, the button and disclaimer are recomputed, so posting only becomes possible once a
 * category and a non-blank topic exist. A click packs the inputs into a body entity for the
 * presenter. When the contract's showConfirmationDialog is invoked, its Yes button sends that same
 * item on to updateCommunityForumAcceptances. Every label, dialog text and the terms-of-use link
 * reads from localizedStrings, which setLocalization fills.
 */
package com.brilatix.modules.communityforumpost.create.view

import android.content.DialogInterface
import android.graphics.Typeface
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToDialog
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.setColorToViews
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumCreatePostBodyEntity
import com.brilatix.modules.communityforumpost.create.adapter.CommunityCreatePostCategoryAdapter
import com.brilatix.modules.communityforumpost.create.contract.CommunityForumCreatePostContract
import com.brilatix.modules.communityforumpost.create.di.CommunityForumCreatePostComponent
import com.brilatix.modules.communityforumpost.create.di.DaggerCommunityForumCreatePostComponent
import com.brilatix.modules.communityforumpost.create.presenter.CommunityForumCreatePostPresenter
import com.brilatix.utils.extensions.getCornerDrawable

class CommunityForumCreatePostFragment : BaseFragment<CommunityForumCreatePostPresenter, CommunityForumCreatePostContract.View>(),
    CommunityForumCreatePostContract.View {

    companion object {
        fun newInstance() = CommunityForumCreatePostFragment()
    }

    /**
     * Stays null until setLocalization runs, so any lookup made earlier, including the button
     * label set by checkRequirements, yields null.
     */
    private var localizedStrings: Map<String, String>? = null

    /**
     * The adapter receives checkRequirements as its callback, so each time it invokes that
     * callback the button state is evaluated again.
     */
    private val categoryAdapter: CommunityCreatePostCategoryAdapter by lazy {
        CommunityCreatePostCategoryAdapter { checkRequirements() }
    }
    /**
     * Built on first use from the application's component; it needs an attached activity whose
     * application is HqoApplication, otherwise the cast throws.
     */
    private val component: CommunityForumCreatePostComponent by lazy {
        DaggerCommunityForumCreatePostComponent.factory()
            .create((activity?.application as HqoApplication).component, this@CommunityForumCreatePostFragment)
    }

    override val layoutId = R.layout.fragment_community_forum_create_post

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.let {
            it.enableBackButton(requireView().findViewById<Toolbar>(R.id.toolbar))
        }
        // Back navigation pops this fragment from the parent manager rather than finishing the
        // activity.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        requireView().findViewById<RecyclerView>(R.id.create_post_category_list).apply {
            // Flexbox wraps category items onto as many rows as needed, aligned to the start edge.
            layoutManager = FlexboxLayoutManager(requireContext()).apply {
                justifyContent = JustifyContent.FLEX_START
            }
            adapter = categoryAdapter
        }
        requireView().findViewById<EditText>(R.id.create_post_topic_input)?.apply {
            // Only afterTextChanged does any work; the subject field has no watcher, so its
            // content never affects whether posting is allowed.
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    checkRequirements()
                }
            })
        }
        requireView().findViewById<TextView>(R.id.create_post_button)?.apply {
            // Gives the button a grey rounded background while disabled and a primary-colour one
            // while enabled, so the isEnabled flag set in checkRequirements is also visible.
            val buttonBackgroundStates = StateListDrawable()

            buttonBackgroundStates.addState(
                intArrayOf(-android.R.attr.state_enabled),
                requireContext().getCornerDrawable(R.dimen.default_corners_radius, ContextCompat.getColor(requireContext(), R.color.signin_next_button_inactive))
            )
            buttonBackgroundStates.addState(
                intArrayOf(android.R.attr.state_enabled),
                requireContext().getCornerDrawable(R.dimen.default_corners_radius, primaryColor)
            )
            setBackground(buttonBackgroundStates)

            // The category name is null when nothing is selected, but the button is disabled in
            // that case; both text fields are read at click time, not cached.
            setOnClickListener {
                presenter.handleCreatePostClick(
                    CommunityForumCreatePostBodyEntity(
                        categoryAdapter.getSelectedCategory()?.name,
                        requireView().findViewById<EditText>(R.id.create_post_topic_input)?.text?.toString(),
                        requireView().findViewById<EditText>(R.id.create_post_subject_input)?.text?.toString()
                    )
                )
            }
        }
    }


    override fun applyFonts() {
        fontsProvider.bodyFont.applyToViews(
            requireView().findViewById<TextView>(R.id.create_post_category_title),
            requireView().findViewById<TextView>(R.id.create_post_topic_title),
            requireView().findViewById<TextView>(R.id.create_post_topic_input),
            requireView().findViewById<TextView>(R.id.create_post_subject_title),
            requireView().findViewById<TextView>(R.id.create_post_subject_input),
            requireView().findViewById<TextView>(R.id.create_post_disclaimer),
            requireView().findViewById<TextView>(R.id.create_post_button),
        )

        fontsProvider.applyToCollapsingToolbar(requireView().findViewById(R.id.collapsing))
    }

    /**
     * The empty trailing let turns the expression into Unit, so the override returns nothing
     * whatever setColorToViews produces.
     */
    override fun applyColors() = colorsProvider.getDefaultTextColor().setColorToViews(
        requireView().findViewById<TextView>(R.id.create_post_category_title),
        requireView().findViewById<TextView>(R.id.create_post_topic_title),
        requireView().findViewById<TextView>(R.id.create_post_subject_title)
    ).let {
    }

    override fun onResume() {
        super.onResume()
        setDarkSystemBar(true)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): CommunityForumCreatePostContract.View = this

    override fun showLoading() = showActivityProgress(true)

    override fun hideLoading() = showActivityProgress(false)

    /**
     * Each key here is looked up later through localizedStrings, in titles, button labels, dialogs
     * or the link text; a key missing from the map yields null at that point.
     */
    override fun getLocalizationKeys() = listOf(
        "community_forum_create_post",
        "community_forum_terms_of_use",
        "community_forum_post_to_forum",
        "community_forum_fill_in_required_fields",
        "community_forum_your_post_will_be_viewable",
        "community_forum_posted",
        "auth_Are_you_sure",
        "community_forum_your_post_is_live",
        "community_forum_yes_post",
        "constants_Go_Back",
        "community_forum_back_to_forum",
        "community_forum_Community_forum_create_post_tos"
    )

    /**
     * Stores the map, sets the action bar title and rebuilds the disclaimer link; the button label
     * is not refreshed here and changes only on the next checkRequirements call.
     */
    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts
        (activity as? AppCompatActivity)?.supportActionBar?.title = texts["community_forum_create_post"]
        makeLink()
    }

    override fun setCategories(categories: List<CommunityForumCategoryEntity>) =
        categoryAdapter.submitList(categories)

    /**
     * The dialog message is the viewable notice followed by the terms-of-use phrase, and only that
     * trailing phrase becomes a link.
     */
    override fun showConfirmationDialog(userUuid: String?, item: CommunityForumCreatePostBodyEntity) {
        val link = localizedStrings?.get("community_forum_terms_of_use")
        val full = localizedStrings?.get("community_forum_your_post_will_be_viewable") + localizedStrings?.get("community_forum_terms_of_use")
        // Not cancelable, so the user must choose either to post or to go back.
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("auth_Are_you_sure"))
            .setIcon(R.drawable.ic_send)
            .setMessage(createClickableSpan(link, full, R.color.view_all))
            .setPositiveButton(localizedStrings?.get("community_forum_yes_post")) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // The same userUuid and item handed to this dialog are forwarded unchanged after
                // the user confirms.
                presenter.updateCommunityForumAcceptances(userUuid, item)
            }
            .setNegativeButton(localizedStrings?.get("constants_Go_Back")) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Going back pops the whole create screen, not just the dialog, and whatever was
                // typed is left behind.
                parentFragmentManager.popBackStack()
            }
            .setCancelable(false)
            .create().apply {
                fontsProvider.bodyFont.applyToDialog(this)
                show()
                // The message TextView is looked up after show(), once the dialog content exists;
                // without LinkMovementMethod, taps on the span would not reach its onClick.
                findViewById<TextView>(android.R.id.message)?.movementMethod = LinkMovementMethod.getInstance()
            }
    }

    override fun showSuccessDialog() {
        AlertDialog.Builder(requireContext())
            .setTitle(localizedStrings?.get("community_forum_posted"))
            .setIcon(R.drawable.ic_card_action_done_mark)
            .setMessage(localizedStrings?.get("community_forum_your_post_is_live"))
            .setPositiveButton(localizedStrings?.get("community_forum_back_to_forum")) { dialog: DialogInterface, _: Int ->
                dialog.dismiss()
                // Once the post is live, the only way out returns to the previous screen.
                parentFragmentManager.popBackStack()
            }
            .setCancelable(false)
            .create().apply {
                fontsProvider.bodyFont.applyToDialog(this)
                show()
            }
    }

    private fun makeLink() {
        val linkedWord = localizedStrings?.get("community_forum_terms_of_use")
        // The clickable phrase is appended after the intro text, so createClickableSpan can always
        // find it at the end.
        val fullText = localizedStrings?.get("community_forum_Community_forum_create_post_tos") + linkedWord
        requireView().findViewById<TextView>(R.id.create_post_disclaimer).apply {
            if (linkedWord != null && fullText != null) {
                text = createClickableSpan(linkedWord, fullText, R.color.article_view_date_address_button)
                movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Wraps full in a builder and marks clickablePart as a bold link in the given colour. For
     * example, full "Read our Terms" with part "Terms" gives index 9 and a span from 9 to 14.
     * indexOf takes the first match, so if the phrase also appears earlier in the text, that
     * earlier copy becomes the link. A null part leaves the text plain.
     */
    private fun createClickableSpan(clickablePart: String?, full: String, linkColorId: Int): SpannableStringBuilder {
        val spannableString = SpannableStringBuilder(full)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // Every link built here opens the same terms URL from resources, passed through
                // the presenter, whichever screen text holds it.
                presenter.handleTermsOfUseClick(requireContext().getString(R.string.terms_conditions_url))
            }

            override fun updateDrawState(drawState: TextPaint) {
                // The superclass applies the default link colour and underline first; the colour
                // and bold typeface set next replace the colour and keep the underline.
                super.updateDrawState(drawState)
                drawState.apply {
                    typeface = Typeface.DEFAULT_BOLD
                    color = ContextCompat.getColor(requireContext(), linkColorId)
                }
            }
        }

        clickablePart?.let {
            val startIndex = spannableString.indexOf(clickablePart)
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge from joining the link.
            spannableString.setSpan(clickableSpan, startIndex, startIndex + clickablePart.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return spannableString
    }

    /**
     * Posting is allowed only when a category is selected and the topic is non-empty after
     * trimming, so "   " counts as empty. In that state the button shows the post label and the
     * disclaimer appears. Otherwise the button is disabled, shows the fill-in prompt, and the
     * disclaimer is removed from layout.
     */
    private fun checkRequirements() {
        if (categoryAdapter.getSelectedCategory() != null && !requireView().findViewById<EditText>(R.id.create_post_topic_input)
                ?.text?.trim().isNullOrEmpty()
        ) {
            requireView().findViewById<TextView>(R.id.create_post_button)?.apply {
                text = localizedStrings?.get("community_forum_post_to_forum")
                isEnabled = true
            }
            requireView().findViewById<TextView>(R.id.create_post_disclaimer)?.apply {
                visibility = View.VISIBLE
            }
        } else {
            requireView().findViewById<TextView>(R.id.create_post_button)?.apply {
                text = localizedStrings?.get("community_forum_fill_in_required_fields")
                isEnabled = false
            }
            requireView().findViewById<TextView>(R.id.create_post_disclaimer)?.apply {
                visibility = View.GONE
            }
        }
    }
}
