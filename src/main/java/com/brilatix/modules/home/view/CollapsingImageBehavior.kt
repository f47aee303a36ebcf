/*
 * Moves and resizes a view inside a CoordinatorLayout as the AppBarLayout it depends on scrolls.
 * The view slides from its first measured position and size toward those of the view named by the
 * collapsedTarget attribute. Each dependency change runs onDependentViewChanged, which caches the
 * three views once, records start and target bounds once, and turns the app bar's scroll into a
 * progress value that drives x, y, width and height. setCollapsed and recalculation reuse the
 * cached views to run that pass again, and progressListener receives every progress value.
 */
package com.brilatix.modules.home.view

import android.animation.FloatEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import com.brilatix.R
import kotlin.math.max

class CollapsingImageBehavior(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<View>(context, attrs) {

    private var collapsedTargetId = UNSET
    private var overlapTop = UNSET
    private var offsetDependencyId = UNSET

    /**
     * Each array holds left, top, width and height in coordinator coordinates. An empty
     * startBounds means the next pass must measure it.
     */
    private var startBounds = intArrayOf()
    private var targetBounds = intArrayOf()

    var additionalTranslationY = 0
    /**
     * The scroll fraction after which the view starts moving. With 0.9, the last tenth of the app
     * bar's scroll range drives the whole movement.
     */
    var startMovingFraction: Float = 0.9f
    var progressListener: ((Float) -> Unit)? = null

    private var collapsed: Boolean = false

    private var offsetView: View? = null
    private var coordinatorParent: CoordinatorLayout? = null
    private var imageView: View? = null
    private var appBarView: View? = null

    private var animator: ValueAnimator? = null

    init {
        if (null != attrs && null != context) {
            val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CollapsingImageBehavior)
            collapsedTargetId =
                typedArray.getResourceId(R.styleable.CollapsingImageBehavior_collapsedTarget, UNSET)
            overlapTop =
                typedArray.getDimensionPixelSize(R.styleable.CollapsingImageBehavior_overlapTopUi, UNSET)
            additionalTranslationY =
                typedArray.getDimensionPixelSize(R.styleable.CollapsingImageBehavior_additionalTranslationY, 0)
            offsetDependencyId =
                typedArray.getResourceId(R.styleable.CollapsingImageBehavior_offsetDependency, UNSET)
            startMovingFraction =
                typedArray.getFraction(R.styleable.CollapsingImageBehavior_startMovingLogoFraction, 1, 1, 0.9f)
            typedArray.recycle()
        }

        // This is also thrown when the behavior is constructed without attrs or context, because
        // the id then keeps its UNSET default.
        if (collapsedTargetId == UNSET) {
            throw IllegalStateException("collapsedTarget attribute not specified on view for behavior")
        }
    }

    private fun computeTargetBounds() {
        imageView?.let {
            targetBounds = intArrayOf(0, 0, 0, 0)
            val target = checkNotNull(
                coordinatorParent?.findViewById<View>(collapsedTargetId)
            ) { "target view not found" }
            targetBounds[2] += target.width
            targetBounds[3] += target.height
            // Adding the x and y of the target and of each ancestor up to the coordinator gives
            // the target's position in coordinator coordinates.
            var v = target
            val parent = coordinatorParent
            while (v !== parent) {
                targetBounds[0] += v.x.toInt()
                targetBounds[1] += v.y.toInt()
                v = v.parent as View
            }

            if (offsetDependencyId != UNSET) {
                offsetView = parent?.findViewById(offsetDependencyId)
            }
        }
    }

    fun setCollapsed(isCollapsed: Boolean) {
        if (collapsed != isCollapsed) {
            collapsed = isCollapsed
            // Target bounds are measured again first. The pass only runs again once all three
            // views have been cached.
            computeTargetBounds()
            coordinatorParent?.let { coordinatorLayout ->
                imageView?.let { imageViewNonNull ->
                    appBarView?.let { appBarViewNonNull ->
                        onDependentViewChanged(coordinatorLayout, imageViewNonNull, appBarViewNonNull)
                    }
                }
            }
        }
    }

    /** How far the content below overlaps the app bar (the `overlapTopUi` attribute). */
    fun getOffset(): Int = overlapTop

    /** Measures the start position again, e.g. after the app bar was expanded without animation. */
    fun recalculation() {
        // Emptying startBounds makes the next onDependentViewChanged take the child's current
        // position and size as the new start.
        startBounds = intArrayOf()
        coordinatorParent?.let { parent ->
            imageView?.let { child -> appBarView?.let { dependency -> onDependentViewChanged(parent, child, dependency) } }
        }
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        return dependency is AppBarLayout
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: View, dependency: View): Boolean {
        // Views are cached only while none is set, so later calls keep the first parent, child and
        // app bar.
        if (null == coordinatorParent && null == imageView && null == appBarView) {
            coordinatorParent = parent
            imageView = child
            appBarView = dependency
        }
        if (startBounds.isEmpty()) {
            startBounds = intArrayOf(0, 0, 0, 0)
            targetBounds = intArrayOf(0, 0, 0, 0)
            startBounds[0] = child.x.toInt()
            startBounds[1] = child.y.toInt()
            startBounds[2] = child.width
            startBounds[3] = child.height
            // Find target
            val target =
                checkNotNull(parent.findViewById<View>(collapsedTargetId)) { "target view not found" }
            targetBounds[2] += target.width
            targetBounds[3] += target.height
            var v = target
            while (v !== parent) {
                targetBounds[0] += v.x.toInt()
                targetBounds[1] += v.y.toInt()
                v = v.parent as View
            }
            if (offsetDependencyId != UNSET) {
                offsetView = parent.findViewById(offsetDependencyId)
            }
        }

        var progress = 0f
        dependency as AppBarLayout
        // fraction is how far the app bar has scrolled up: a y of 0 gives 0, and a y of minus the
        // total range gives 1.
        val totalRange: Int = dependency.getTotalScrollRange()
        val y: Float = -dependency.getY()
        val fraction = y / totalRange
        if (fraction > startMovingFraction) {
            // Maps a fraction in startMovingFraction..1 onto 0..1. With 0.9 and a fraction of
            // 0.95, progress is 0.05 / 0.1 = 0.5, and below the threshold progress stays 0.
            progress = FloatEvaluator().evaluate(
                (fraction - startMovingFraction) * 1 / (1 - startMovingFraction),
                0f,
                1f
            )
        }

        child.x = startBounds[0] + progress * (targetBounds[0] - startBounds[0])

        // Stops a running y animation so it cannot overwrite the position this pass sets.
        animator?.cancel()
        var overlayTop = 0
        offsetView?.layoutParams?.let { lp ->
            (lp as? CoordinatorLayout.LayoutParams)?.let {
                (it.behavior as? AppBarLayout.ScrollingViewBehavior)?.let { behavior ->
                    overlayTop = behavior.overlayTop
                }
            }
        }
        // Places the child's bottom edge, including its bottom margin, at the app bar's bottom
        // plus additionalTranslationY: a bottom of 600, height 100 and margin 20 give 480. Once
        // moving, max keeps the child no higher than the target's top. The overlay term then
        // subtracts overlayTop times (1 - fraction), so 40 at a fraction of 0.25 subtracts 30.
        val endPosY = (
            if (progress == 0f) {
                dependency.bottom + additionalTranslationY.toFloat() - child.height - (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin
            } else {
                max(
                    targetBounds[1].toFloat(),
                    dependency.bottom + additionalTranslationY.toFloat() - child.height - (child.layoutParams as CoordinatorLayout.LayoutParams).bottomMargin
                )
            }
            ) - (overlayTop - fraction * overlayTop)

        // At full progress, y is animated linearly over 16 ms from its current value instead of
        // being set at once.
        if (progress == 1f) {
            val valueAnimator = ValueAnimator.ofFloat(child.y, endPosY)
            valueAnimator.duration = 16
            valueAnimator.interpolator = LinearInterpolator()
            valueAnimator.addUpdateListener { child.y = it.animatedValue as Float }
            valueAnimator.start()
            animator = valueAnimator
        } else {
            child.y = endPosY
        }

        val lp: CoordinatorLayout.LayoutParams = child.layoutParams as CoordinatorLayout.LayoutParams
        // Size interpolates linearly: a start width of 200, a target of 80 and progress 0.5 give
        // 200 + (-60) = 140.
        lp.width = startBounds[2] + (progress * (targetBounds[2] - startBounds[2])).toInt()
        lp.height = startBounds[3] + (progress * (targetBounds[3] - startBounds[3])).toInt()

        child.layoutParams = lp
        progressListener?.invoke(progress)
        // Returning true tells CoordinatorLayout that the child's position or size changed.
        return true
    }

    companion object {
        const val UNSET: Int = 0
    }
}
