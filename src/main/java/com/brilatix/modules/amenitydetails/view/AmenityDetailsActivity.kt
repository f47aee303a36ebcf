/*
 * Opens a details screen for one AmenityEntity. navigate stores the entity as a parcelable extra
 * under AMENITY_ENTITY, and onCreate reads it back with the same key and class to build
 * AmenityDetailsFragment through newInstance. The key is private, so within this class navigate is
 * the only place that fills it. Locale and secure-window handling match the other activities.
 */
package com.brilatix.modules.amenitydetails.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.entities.amenities.AmenityEntity
import extensions.getParcelableCompat
import extensions.putParcelableExtra
import locale.LocaleContextWrapper
import locale.LocaleHelper
import security.SecureWindowUtil

class AmenityDetailsActivity : BaseActivity() {

    override fun attachBaseContext(newBase: Context?) {
        super.attachBaseContext(LocaleContextWrapper(newBase))
    }

    override val ignoreInstallerVerification: Boolean
        get() = false

    override val setSecureWindowFlag: Boolean
        get() = SecureWindowUtil.isSecureWindowRequired(this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            // Nothing is added when the extras hold no AmenityEntity under AMENITY_ENTITY, leaving
            // the container empty. On recreation the saved fragment is reused instead.
            intent?.extras?.getParcelableCompat(AMENITY_ENTITY, AmenityEntity::class.java)?.also {
                addFragment(AmenityDetailsFragment.newInstance(it))
            }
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
        private const val AMENITY_ENTITY = "amenity_entity"

        fun navigate(activity: Activity?, entity: AmenityEntity) {
            // A null activity makes the call do nothing. Unlike the other launchers, no
            // FLAG_ACTIVITY_REORDER_TO_FRONT is added, so this intent does not bring an open
            // instance forward.
            activity?.startActivity(
                Intent(activity, AmenityDetailsActivity::class.java).putParcelableExtra(entity, AMENITY_ENTITY)
            )
        }
    }
}
