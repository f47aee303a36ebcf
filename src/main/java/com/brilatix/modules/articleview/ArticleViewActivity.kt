/*
 * Shows one CategoryInfoEntity in ArticleViewFragment with isFullScreenActivity set, and can run a
 * shared-element transition from the caller. launch packs the entity and a deeplink flag into the
 * intent and, when views are given, builds scene-transition options. onCreate reads the entity
 * back by the same key. The fragment goes in through replaceFragment rather than addFragment, and
 * the enter transition is postponed first.
 */
package com.brilatix.modules.articleview

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.core.app.ActivityOptionsCompat
import androidx.core.util.Pair
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.entities.homecontent.CategoryInfoEntity
import com.brilatix.modules.articleview.view.ArticleViewFragment
import extensions.getParcelableCompat
import extensions.putParcelableExtra
import extensions.replaceFragment
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class ArticleViewActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override val isFullScreenActivity: Boolean
        get() = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This runs on every create, recreation included. The enter animation waits until
        // startPostponedEnterTransition is called.
        postponeEnterTransition()
        if (savedInstanceState == null) {
            val entity = intent.extras?.getParcelableCompat(ARTICLE_ENTITY, CategoryInfoEntity::class.java)
            // Without extras the entity is null and is passed to the fragment unchanged.
            val fragment = ArticleViewFragment.newInstance(entity)
            // With addToBackStack false, Back leaves the activity instead of first popping this
            // fragment.
            replaceFragment(
                this,
                fragmentContainerId,
                fragment,
                emptyMap(),
                addToBackStack = false
            )
        }
    }

    override fun onCreateView(
        name: String,
        context: Context,
        attrs: AttributeSet
    ): View? {
        LocaleHelper.applyLocale(context)
        return super.onCreateView(name, context, attrs)
    }

    companion object {
        private const val ARTICLE_ENTITY = "article_entity"
        private const val IS_FROM_DEEPLINK = "is_from_deeplink"

        fun launch(
            activity: Activity?,
            entity: CategoryInfoEntity,
            isFromDeeplink: Boolean,
            sharedElements: Map<View, String>
        ) {
            activity?.let {
                Intent(activity, ArticleViewActivity::class.java).apply {
                    // An existing instance in the task is brought forward instead, and because
                    // onCreate then does not run, its fragment keeps the earlier entity.
                    addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    putParcelableExtra(entity, ARTICLE_ENTITY)
                    putExtra(IS_FROM_DEEPLINK, isFromDeeplink)
                }.run {
                    // takeIf turns an empty map into null options, so startActivity runs with no
                    // transition. For example, one entry mapping a view to "hero" becomes a single
                    // Pair and a scene-transition bundle that matches that view to the view with
                    // transition name "hero" in the new screen.
                    val sharedElementsBundle = activity.takeIf { sharedElements.isNotEmpty() }?.run {
                        ActivityOptionsCompat.makeSceneTransitionAnimation(
                            this,
                            *sharedElements.map { Pair(it.key, it.value) }.toTypedArray()
                        ).toBundle()
                    }
                    activity.startActivity(this, sharedElementsBundle)
                }
            }
        }
    }
}
