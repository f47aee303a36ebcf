/*
 * Shows an error page with a title, a description and two action buttons, try again and contact
 * support; the show methods make at most one of the two buttons visible. The constructor inflates
 * the layout into this view and checks the required views. setLocalization, the three font
 * setters, setColors and the two click-listener setters configure the page. Then showTryAgainView,
 * showContactSupportView or showUnsupportedView sets the description and decides which button
 * appears.
 */
package com.brilatix.mobileaccess.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.brilatix.mobileaccess.R
import hd.ZalmeLiaUnsupportedPageViewBinding
import utils.FontApplier
import utils.ViewVisibilityUtils

class ZalmeLiaUnsupportedPageView : ConstraintLayout {

    private val binding: ZalmeLiaUnsupportedPageViewBinding

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // Inflated with this view as parent, so the binding's root is this view and the lookups
        // search its children.
        LayoutInflater.from(context).inflate(R.layout.view_swift_connect_unsupported_page, this)
        // Every required view must be present; a missing one fails with its resource name
        val contactSupport = ViewBindings.findChildViewById<TextView>(this, R.id.contact_support)
            ?: throw missingViewException(this, R.id.contact_support)
        val errDescr = ViewBindings.findChildViewById<TextView>(this, R.id.errDescr)
            ?: throw missingViewException(this, R.id.errDescr)
        val errTitle = ViewBindings.findChildViewById<TextView>(this, R.id.errTitle)
            ?: throw missingViewException(this, R.id.errTitle)
        // icon is only checked for presence and not kept in the binding.
        ViewBindings.findChildViewById<ImageView>(this, R.id.icon)
            ?: throw missingViewException(this, R.id.icon)
        val tryAgain = ViewBindings.findChildViewById<TextView>(this, R.id.try_again)
            ?: throw missingViewException(this, R.id.try_again)
        binding = ZalmeLiaUnsupportedPageViewBinding(this, contactSupport, errDescr, errTitle, tryAgain)
    }

    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    /**
     * Header, body and buttons take separate typefaces, so each of the three font setters touches
     * only its own views; a null typeface is passed on to FontApplier.
     */
    fun setBodyFont(typeface: Typeface?) {
        FontApplier.apply(typeface, binding.errDescr)
    }

    fun setButtonsFont(typeface: Typeface?) {
        FontApplier.apply(typeface, binding.tryAgain, binding.contactSupport)
    }

    fun setColors(color: Int) {
        // Both buttons get the same background colour; setBackgroundColor replaces any drawable
        // background they had.
        binding.tryAgain.setBackgroundColor(color)
        binding.contactSupport.setBackgroundColor(color)
    }

    fun setContactSupportClickListener(onClickListener: OnClickListener) {
        binding.contactSupport.setOnClickListener(onClickListener)
    }

    fun setHeaderFont(typeface: Typeface?) {
        FontApplier.apply(typeface, binding.errTitle)
    }

    /**
     * Sets the title and both button labels but not the description, which each show method sets
     * instead.
     */
    fun setLocalization(
        errorTitle: String,
        tryAgain: String,
        contactSupport: String
    ) {
        binding.errTitle.text = errorTitle
        binding.tryAgain.text = tryAgain
        binding.contactSupport.text = contactSupport
    }

    fun setTryAgainClickListener(onClickListener: OnClickListener) {
        binding.tryAgain.setOnClickListener(onClickListener)
    }

    /**
     * Replaces the description and shows only the contact-support button; the title keeps whatever
     * was set earlier.
     */
    fun showContactSupportView(errorDescription: String) {
        binding.errDescr.text = errorDescription
        ViewVisibilityUtils.setVisible(binding.contactSupport, true)
        ViewVisibilityUtils.setVisible(binding.tryAgain, false)
    }

    /**
     * Mirrors showContactSupportView: only the try-again button is shown, and the title is again
     * left unchanged.
     */
    fun showTryAgainView(errorDescription: String) {
        binding.errDescr.text = errorDescription
        ViewVisibilityUtils.setVisible(binding.contactSupport, false)
        ViewVisibilityUtils.setVisible(binding.tryAgain, true)
    }

    /**
     * Unlike the other two show methods, this one also replaces the title and hides both buttons;
     * a null argument clears the title or description text.
     */
    fun showUnsupportedView(
        errorTitle: String?,
        errorDescription: String?
    ) {
        binding.errTitle.text = errorTitle
        binding.errDescr.text = errorDescription
        ViewVisibilityUtils.setVisible(binding.contactSupport, false)
        ViewVisibilityUtils.setVisible(binding.tryAgain, false)
    }
}
