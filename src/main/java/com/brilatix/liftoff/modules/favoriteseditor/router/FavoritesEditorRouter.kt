/*
 * Closes the favorites editor by finishing the activity that hosts the injected fragment.
 */
package com.brilatix.liftoff.modules.favoriteseditor.router

import com.brilatix.liftoff.modules.favoriteseditor.contract.FavoritesEditorContract
import com.brilatix.liftoff.modules.favoriteseditor.view.FavoritesEditorFragment
import javax.inject.Inject

class FavoritesEditorRouter @Inject constructor(
    private val fragment: FavoritesEditorFragment
) : FavoritesEditorContract.Router {

    override fun finish() {
        // A detached fragment has a null activity, so the ?. call skips finish instead of
        // throwing.
        fragment.activity?.finish()
    }
}
