/*
 * Defines what the presenter may tell the screen: show an organization, or show that none exists.
 */
package com.brilatix.livesafe.modules.parent.contract

import com.brilatix.core.modules.view.BaseView
import com.brilatix.livesafe.data.organizations.entities.Organization

interface LivesafeParentContract {
    interface View : BaseView {
        fun setOrganization(organization: Organization)
        fun showNoOrganization()
    }
}
