/*
 * Opens the farm list activity with the farms, current position and toolbar texts as extras, and
 * registers for its result on the hosting activity's registry. Only a valid picked position
 * reaches the callback. finish dismisses the dialog fragment.
 */
package com.brilatix.modules.farms.router

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.modules.farms.contract.FarmsDialogContract
import com.brilatix.modules.farms.list.FarmListActivity
import com.brilatix.modules.farms.view.FarmsDialogFragment
import java.util.ArrayList
import javax.inject.Inject

class FarmsDialogRouter @Inject constructor(private val fragment: FarmsDialogFragment) : FarmsDialogContract.Router {

    override fun openFarmList(
        farms: List<FarmEntity>,
        selectedFarmPosition: Int,
        backButtonValue: String?,
        toolbarTitle: String?,
        onFarmSelected: (Int) -> Unit
    ) {
        // With no activity, nothing opens and the callback never runs.
        val activity = fragment.activity ?: return
        val intent = Intent(activity, FarmListActivity::class.java)
            .putExtra(FarmListActivity.FARM_LIST_KEY, ArrayList(farms))
            .putExtra(FarmListActivity.SELECTED_ITEM_POSITION_KEY, selectedFarmPosition)
            .putExtra(FarmListActivity.BACK_BUTTON_VALUE_KEY, backButtonValue)
            .putExtra(FarmListActivity.TOOLBAR_TITLE_VALUE_KEY, toolbarTitle)
        // Declared before registering so the result callback can unregister its own launcher,
        // making each registration single-use.
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = activity.activityResultRegistry.register(
            FARM_LIST_RESULT_KEY,
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            // Missing data gives null, and a missing extra gives -1. Both fail the check below, as
            // does an index past the passed list, e.g. position 3 with 3 farms.
            val position = result.data?.getIntExtra(FarmListActivity.SELECTED_ITEM_POSITION_KEY, NO_POSITION)
            if (result.resultCode == Activity.RESULT_OK && position != null && position in farms.indices) {
                onFarmSelected(position)
            }
        }
        launcher.launch(intent)
    }

    override fun finish() {
        fragment.dismiss()
    }

    companion object {
        private const val FARM_LIST_RESULT_KEY = "farm_list"
        private const val NO_POSITION = -1
    }
}
