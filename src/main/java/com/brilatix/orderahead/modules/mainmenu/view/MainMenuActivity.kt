/*
 * Hosts the main menu screen, and its navigate helper starts it with a company entity and a
 * delivery flag. onCreate copies those two extras into a MainMenuFragment under the same keys.
 */
package com.brilatix.orderahead.modules.mainmenu.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import com.brilatix.core.modules.view.BaseActivity
import com.brilatix.orderahead.entities.company.CompanyEntity
import com.brilatix.core.utils.extensions.getSerializableExtra

class MainMenuActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) {
            val entity: CompanyEntity? = intent?.extras?.getSerializableExtra(CompanyEntity::class.java, "company_entity")
            val fragment = MainMenuFragment().apply {
                // A missing isDelivery extra becomes false.
                arguments = bundleOf("company_entity" to entity, "isDelivery" to intent.getBooleanExtra("isDelivery", false))
            }
            addFragment(fragment)
        }
    }

    companion object {
        /**
         * Writes the extras onCreate reads, so the keys here and there must match; a null activity
         * starts nothing.
         */
        fun navigate(activity: Activity?, entity: CompanyEntity, isDelivery: Boolean) {
            activity?.startActivity(
                Intent(activity, MainMenuActivity::class.java)
                    .putExtra("company_entity", entity)
                    .putExtra("isDelivery", isDelivery)
            )
        }
    }
}
