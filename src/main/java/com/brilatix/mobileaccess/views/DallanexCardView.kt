/*
 * Shows a card with reader ID, reader type, device type, signal and powered-by text over a
 * background image that changes with a CardState. The constructor inflates the layout as a
 * detached child, adds it, checks every required view and builds the binding, then records
 * CardState.NONE. setReaderInfo, updatePoweredBy and setFont only write to the bound text views,
 * while setState picks the background drawable. All three constructors delegate to the
 * three-argument one, so the layout is inflated once per instance.
 */
package com.brilatix.mobileaccess.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import af.CardState
import com.brilatix.mobileaccess.R
import hd.DallanexCardViewBinding
import utils.FontApplier

class DallanexCardView :
    ConstraintLayout {
    /**
     * Built once in the constructor from the checked views; every setter reaches its views through
     * this binding.
     */
    private val binding: DallanexCardViewBinding
    /**
     * Holds the last value given to setState, starting as CardState.NONE; the background is chosen
     * from the state passed to the call, not read back from this field.
     */
    private var cardState: CardState

    constructor(context: Context) : this(context, null, 0)
    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : this(context, attrs, 0)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr) {
        // attachToRoot is false, so the inflated root is returned instead of this view, which lets
        // it be cast to ConstraintLayout for the binding below. The layout's root must therefore
        // be a ConstraintLayout, or the cast throws ClassCastException.
        val view = LayoutInflater.from(context).inflate(R.layout.view_dallanex_card, this, false)
        addView(view)
        // Every required view must be present; a missing one fails with its resource name
        val cardBackground = ViewBindings.findChildViewById<ImageView>(view, R.id.card_background)
            ?: throw missingViewException(view, R.id.card_background)
        val deviceType = ViewBindings.findChildViewById<TextView>(view, R.id.device_type)
            ?: throw missingViewException(view, R.id.device_type)
        // hole and reader_info are only checked for presence; they are not kept in the binding.
        ViewBindings.findChildViewById<ImageView>(view, R.id.hole)
            ?: throw missingViewException(view, R.id.hole)
        val poweredBy = ViewBindings.findChildViewById<TextView>(view, R.id.powered_by)
            ?: throw missingViewException(view, R.id.powered_by)
        val readerId = ViewBindings.findChildViewById<TextView>(view, R.id.reader_id)
            ?: throw missingViewException(view, R.id.reader_id)
        ViewBindings.findChildViewById<LinearLayout>(view, R.id.reader_info)
            ?: throw missingViewException(view, R.id.reader_info)
        val readerType = ViewBindings.findChildViewById<TextView>(view, R.id.reader_type)
            ?: throw missingViewException(view, R.id.reader_type)
        val rssi = ViewBindings.findChildViewById<TextView>(view, R.id.rssi)
            ?: throw missingViewException(view, R.id.rssi)
        binding = DallanexCardViewBinding(
            view as ConstraintLayout,
            cardBackground,
            deviceType,
            poweredBy,
            readerId,
            readerType,
            rssi
        )
        // The initial state is only recorded; no background drawable is applied until setState is
        // called.
        cardState = CardState.NONE
    }

    /**
     * Builds the exception without throwing it; the caller throws it, and the message carries the
     * full resource name of the missing ID.
     */
    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    private fun setCardBackground(@DrawableRes resId: Int) {
        // If the drawable cannot be resolved, the current background stays as it was. The drawable
        // is set as the ImageView's background, not as its image source.
        AppCompatResources.getDrawable(context, resId)?.let { background ->
            binding.cardBackground.background = background
        }
    }

    fun setFont(typeface: Typeface?) {
        // One typeface goes to all five text views, and a null typeface is passed on to
        // FontApplier unchanged.
        FontApplier.apply(
            typeface,
            binding.readerId,
            binding.readerType,
            binding.deviceType,
            binding.rssi,
            binding.poweredBy
        )
    }

    fun setReaderInfo(
        readerId: String?,
        readerType: String?,
        deviceType: String?,
        rssi: String?
    ) {
        // Each value is written as given, so a null clears that field's text.
        binding.readerId.text = readerId
        binding.readerType.text = readerType
        binding.deviceType.text = deviceType
        binding.rssi.text = rssi
    }

    fun setState(state: CardState) {
        cardState = state
        // Each state maps to one drawable, and NONE and ORANGE share the orange-zone background.
        // For example, setState(CardState.NONE) and setState(CardState.ORANGE) look the same and
        // differ only in the stored cardState.
        when (state) {
            CardState.NONE -> setCardBackground(R.drawable.bg_card_orange_zone)
            CardState.PRESENCE -> setCardBackground(R.drawable.bg_card_presence_zone)
            CardState.ACTION -> setCardBackground(R.drawable.bg_card_action_zone)
            CardState.FAST_SCAN -> setCardBackground(R.drawable.bg_card_fast_scan_zone)
            CardState.SURE_SHOT -> setCardBackground(R.drawable.bg_card_sure_shot_zone)
            CardState.UNLOCKED -> setCardBackground(R.drawable.bg_card_unlocked)
            CardState.ORANGE -> setCardBackground(R.drawable.bg_card_orange_zone)
        }
    }

    fun updatePoweredBy(poweredBy: String?) {
        binding.poweredBy.text = poweredBy
    }
}
