/*
 * Provides a shadow strip: it inflates its layout into itself, then sets a shadow background and
 * the default elevation, and both replace any values given through XML attributes.
 */
package com.brilatix.core.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import com.brilatix.core.R

class TopShadowView : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        inflate(context, R.layout.view_top_shadow, this)
        setBackgroundResource(R.drawable.bg_view_top_shadow)
        elevation = resources.getDimension(R.dimen.default_elevation)
    }
}
