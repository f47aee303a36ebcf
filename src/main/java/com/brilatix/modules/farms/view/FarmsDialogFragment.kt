/*
 * Shows a dialog where the user picks a farm from a list or types a farm URL, then passes the
 * chosen FarmEntity to the presenter. In onViewCreated, Dagger first fills the lateinit presenter
 * and fontsProvider, then the presenter is bound and told the view exists, and only then are
 * listeners and fonts set up. The contract callbacks below receive farm lists, texts and update
 * results. The fragment keeps the accumulated farm list, the selected index (-1 for none) and a
 * flag that tells the URL watcher to ignore edits made by code.
 */
package com.brilatix.modules.farms.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.DialogFragment
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.services.FontsProvider
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.modules.farms.contract.FarmsDialogContract
import com.brilatix.modules.farms.di.DaggerFarmsDialogComponent
import com.brilatix.modules.farms.di.FarmsDialogComponent
import com.brilatix.modules.farms.presenter.FarmsDialogPresenter
import javax.inject.Inject

class FarmsDialogFragment : DialogFragment(),
    FarmsDialogContract.View {

    @Inject
    lateinit var presenter: FarmsDialogPresenter

    @Inject
    lateinit var fontsProvider: FontsProvider

    /**
     * Built on first access, in onViewCreated; if the fragment has no activity, the cast to
     * HqoApplication fails.
     */
    private val component: FarmsDialogComponent by lazy {
        DaggerFarmsDialogComponent.factory().create(
            (this.activity?.application as HqoApplication).component,
            this
        )
    }

    /**
     * Grows on every setFarms call; selectedFarmPosition indexes into this list.
     */
    private val farms = mutableListOf<FarmEntity>()
    private var localizedStrings: Map<String, String>? = null
    /**
     * -1 means no selection: clearSelectedFarm sets it, and isCustomUrlEntered reads it as the
     * sign that typed text is a custom URL.
     */
    private var selectedFarmPosition = -1
    /**
     * Turned off while code writes the URL field, so the watcher does not clear the selection that
     * was just made.
     */
    private var isManualInputWatcherEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle only takes effect before the dialog is created, so it is called here in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.FarmsDialog);
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_farms_dialog, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Injection must come first, because the lines after it use the lateinit presenter and
        // fontsProvider.
        component.inject(this)
        presenter.bindView(this)
        presenter.onViewCreated()

        setListeners()
        val bodyFont = fontsProvider.bodyFont
        requireView()
            .apply {
                bodyFont.applyToViews(
                    findViewById(R.id.title),
                    findViewById(R.id.saved_farm),
                    findViewById(R.id.remove_farm),
                    findViewById(R.id.farms_selector),
                    findViewById(R.id.farm_url_input),
                    findViewById(R.id.close),
                    findViewById(R.id.select)
                )
            }
    }

    override fun showLoading() {
    }

    override fun hideLoading() {
    }

    override fun setFarms(farms: List<FarmEntity>) {
        this.farms.addAll(farms)
        if (this.farms.isEmpty()) return
        // Only default to the first farm when nothing is selected yet. A later call keeps the
        // current choice, though it still appends to farms. An empty list selects nothing.
        if (selectedFarmPosition == -1) {
            selectedFarmPosition = FIRST_POSITION
        }
        fillFarmSelectorField()
    }

    /**
     * The position must be a valid index into farms. For example, position 2 shows
     * farms[2].description in the selector and farms[2].url in the field, and the watcher ignores
     * the resulting text change.
     */
    override fun handleSelectedFarmPosition(position: Int) {
        isManualInputWatcherEnabled = false
        selectedFarmPosition = position
        fillFarmSelectorField()
        fillUrlInput()
        isManualInputWatcherEnabled = true
    }

    override fun handleRestoredFarm(farm: FarmEntity) {
        requireView().findViewById<Group>(R.id.saved_farm_group).setVisible(true)
        // Appends to the label's existing text, which after setLocalization is the localized
        // saved-farm caption.
        requireView().findViewById<TextView>(R.id.saved_farm).append(" ${farm.description}\n${farm.url}")
    }

    override fun farmHasBeenUpdated(farm: FarmEntity) {
        getUpdatedDialogBuilder()?.apply {
            // The message is the localized prefix followed directly by the farm description.
            setMessage(localizedStrings?.get("login_Farm_updated_to") + farm.description)
            create().show()
        }
    }

    override fun farmHasBeenRemoved() {
        getUpdatedDialogBuilder()?.apply {
            setMessage(localizedStrings?.get("login_Farm_removed"))
            create().show()
        }
    }

    /**
     * Returns null when the fragment has no context, and then callers show nothing. Tapping OK
     * dismisses the dialog and then notifies the presenter.
     */
    private fun getUpdatedDialogBuilder(): AlertDialog.Builder? {
        return context?.let {
            AlertDialog.Builder(it)
                .setTitle(localizedStrings?.get("login_Updated"))
                .setPositiveButton(
                    localizedStrings?.get("OK"),
                    { dialog, _ ->
                        dialog.dismiss()
                        presenter.dialogHasBeenShown()
                    })
        }
    }

    /**
     * setLocalization reads only some of these keys. The others are used by the update dialogs and
     * are passed on from the selector click.
     */
    override fun getLocalizationKeys(): List<String> {
        return listOf(
            "auth_Farm_Section",
            "auth_Saved_Farm",
            "auth_Enter_farm_url",
            "Cancel",
            "auth_Select",
            "Back",
            "auth_Auth_remove_farm",
            "login_Farm_updated_to",
            "login_Farm_removed",
            "login_Updated",
            "OK",
            "auth_Auth_select_one"
        )
    }

    override fun setLocalization(texts: Map<String, String>) {
        localizedStrings = texts

        requireView().apply {
            findViewById<TextView>(R.id.title)?.let { it.text = texts["auth_Farm_Section"] }
            findViewById<TextView>(R.id.saved_farm)?.let { it.text = texts["auth_Saved_Farm"] }
            findViewById<EditText>(R.id.farm_url_input)?.let { it.hint = texts["auth_Enter_farm_url"] }
            findViewById<TextView>(R.id.close)?.let { it.text = texts["Cancel"] }
            findViewById<TextView>(R.id.select)?.let { it.text = texts["auth_Select"] }
            findViewById<TextView>(R.id.remove_farm)?.let { it.text = texts["auth_Auth_remove_farm"] }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unbinding in onDestroyView, matching bindView in onViewCreated, keeps the presenter from
        // calling into this fragment while no view exists.
        presenter.unbindView()
    }

    /**
     * Like fillFarmSelectorField, this reads farms at selectedFarmPosition, so it must not run
     * while the index is -1.
     */
    private fun fillUrlInput() {
        requireView().findViewById<EditText>(R.id.farm_url_input)
            .setText(farms[selectedFarmPosition].url)
    }

    private fun fillFarmSelectorField() {
        requireView().findViewById<TextView>(R.id.farms_selector).text =
            farms[selectedFarmPosition].description
    }

    private fun setListeners() {
        requireView().apply {
            findViewById<TextView>(R.id.farms_selector).apply {
                setOnClickListener {
                    // Passes the live list and the current index, so whatever the presenter offers
                    // reflects the present selection.
                    presenter.onSelectorButtonClick(
                        farms,
                        selectedFarmPosition,
                        localizedStrings?.get("Back"),
                        localizedStrings?.get("auth_Auth_select_one")
                    )
                }

            }

            findViewById<TextView>(R.id.close).apply {
                setOnClickListener { presenter.onCloseClick() }
            }

            findViewById<TextView>(R.id.select).apply {
                setOnClickListener { saveSelectedFarm() }
            }

            findViewById<TextView>(R.id.remove_farm).apply {
                setOnClickListener { presenter.removeSavedFarm() }
            }

            findViewById<EditText>(R.id.farm_url_input).apply {
                addTextChangedListener(object : TextWatcher {
                    // Any user edit drops the selection, so the typed text is then treated as a
                    // custom URL.
                    override fun afterTextChanged(s: Editable?) {
                        if (isManualInputWatcherEnabled) {
                            clearSelectedFarm()
                        }
                    }

                    override fun beforeTextChanged(
                        s: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int
                    ) {
                    }

                    override fun onTextChanged(
                        s: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int
                    ) {
                    }
                })
            }
        }
    }

    /**
     * The farm to send is chosen from the trimmed field text and the selection.
     */
    private fun saveSelectedFarm() {
        val customUrl = requireView().findViewById<EditText>(R.id.farm_url_input).text.trim().toString()
        val farmUrl = when {
            // A new entity is made only when nothing is selected and the nonblank text matches no
            // listed URL. For example, typed text that is not in the list becomes FarmEntity(text,
            // CUSTOM_URL_DESCRIPTION).
            isCustomUrlEntered(customUrl) && getCustomUrlListDublicate(customUrl) == null -> {
                FarmEntity(customUrl, CUSTOM_URL_DESCRIPTION)
            }
            // Text equal, ignoring case, to a listed URL sends that list entry. For example, a
            // field holding farms[3].url in other letter case sends farms[3] whether or not
            // anything is selected.
            getCustomUrlListDublicate(customUrl) != null -> getCustomUrlListDublicate(customUrl)
            else -> farms.getOrNull(selectedFarmPosition)
        }
        // Null only when no farm is selected and the field is blank; then there is nothing to send.
        presenter.onSelectClick(farmUrl ?: return)
    }

    /**
     * Returns the first farm whose URL equals the text ignoring case, or null if none match.
     */
    private fun getCustomUrlListDublicate(customUrl: String): FarmEntity? {
        return farms.firstOrNull { farm -> farm.url.equals(customUrl, ignoreCase = true) }
    }

    private fun isCustomUrlEntered(customUrl: String): Boolean {
        return !customUrl.isBlank() && selectedFarmPosition == -1
    }

    private fun clearSelectedFarm() {
        // The label and the index are reset together, so the selector never shows a farm while the
        // index says none is selected.
        requireView().findViewById<TextView>(R.id.farms_selector).text = ""
        selectedFarmPosition = -1
    }

    companion object {
        const val TAG = "FarmsDialogFragment"
        private const val FIRST_POSITION = 0
        /**
         * The description given to entities built from a typed URL.
         */
        const val CUSTOM_URL_DESCRIPTION = "custom url"

        fun newInstance(): FarmsDialogFragment {
            return FarmsDialogFragment()
        }
    }
}
