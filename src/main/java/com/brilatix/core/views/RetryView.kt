/*
 * Builds an error screen with a title, a description and two footer buttons, try again and contact
 * support. The constructor inflates the layout and resolves its children into a binding, failing
 * early if any child is missing. setupRetryView then applies fonts, button colors and texts in one
 * call and decides which footer button shows. Click listeners are attached separately through the
 * two setters.
 */
package com.brilatix.core.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brilatix.core.R
import databinding.RetryViewBinding
import utils.FontApplier
import utils.visible

class RetryView : ConstraintLayout {

    private val binding: RetryViewBinding

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // The layout is inflated without attaching and then added, so view is the layout's own
        // root and the child lookups search beneath it.
        val view = LayoutInflater.from(context).inflate(R.layout.view_retry, this, false)
        addView(view)

        // Look up the required child views; a missing one is reported by its resource name
        binding = run {
            var id = R.id.contact_support_button
            val contactSupportButton = ViewBindings.findChildViewById<TextView>(view, id)
            if (contactSupportButton != null) {
                id = R.id.errorDescription
                val errorDescription = ViewBindings.findChildViewById<TextView>(view, id)
                if (errorDescription != null) {
                    id = R.id.errorTitle
                    val errorTitle = ViewBindings.findChildViewById<TextView>(view, id)
                    if (errorTitle != null) {
                        id = R.id.try_again_button
                        val tryAgainButton = ViewBindings.findChildViewById<TextView>(view, id)
                        if (tryAgainButton != null) {
                            id = R.id.warning_icon
                            // The warning icon is only checked for presence and is not stored in
                            // the binding.
                            if (ViewBindings.findChildViewById<ImageView>(view, id) != null) {
                                // The root is cast to ConstraintLayout, so the layout's root
                                // element must be one.
                                return@run RetryViewBinding(
                                    contactSupportButton,
                                    errorDescription,
                                    errorTitle,
                                    tryAgainButton,
                                    view as ConstraintLayout
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }
    }

    /**
     * Only the two footer buttons take this color, and the title and description keep their layout
     * colors.
     */
    private fun setColors(
        @ColorInt backgroundColor: Int,
    ) {
        binding.apply {
            tryAgainButton.setBackgroundColor(backgroundColor)
            contactSupportButton.setBackgroundColor(backgroundColor)
        }
    }

    private fun setTextFonts(
        titleTypeface: Typeface?
    ) {
        // All four text views are passed with the same typeface, not only the title.
        FontApplier.apply(
            titleTypeface,
            binding.errorTitle, binding.errorDescription, binding.tryAgainButton, binding.contactSupportButton
        )
    }

    private fun setTexts(
        title: String,
        description: String,
        buttonText: String
    ) {
        binding.apply {
            errorTitle.text = title
            errorDescription.text = description

            // Both buttons get the same label.
            tryAgainButton.text = buttonText
            contactSupportButton.text = buttonText
        }
    }

    /**
     * A listener stays on its button while the button is hidden, so it can be set before or after
     * setupRetryView.
     */
    fun setContactSupportClickListener(onClickListener: OnClickListener) =
        binding.contactSupportButton.setOnClickListener(onClickListener)

    fun setTryAgainClickListener(onClickListener: OnClickListener) =
        binding.tryAgainButton.setOnClickListener(onClickListener)

    fun setupRetryView(
        titleTypeface: Typeface?,
        backgroundColor: Int,
        errorTitle: String,
        errorDescription: String,
        textButton: String,
        showTryAgain: Boolean,
        hideFooterButtons: Boolean
    ) {
        setTextFonts(titleTypeface)
        setColors(backgroundColor)
        setTexts(errorTitle, errorDescription, textButton)

        // hideFooterButtons wins over showTryAgain. Otherwise exactly one footer button shows; for
        // example, showTryAgain = false shows only contact support.
        if (hideFooterButtons) {
            binding.tryAgainButton.visible(false)
            binding.contactSupportButton.visible(false)
        } else {
            binding.tryAgainButton.visible(showTryAgain)
            binding.contactSupportButton.visible(showTryAgain.not())
        }
    }
}
