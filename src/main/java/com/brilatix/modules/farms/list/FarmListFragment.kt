/*
 * Shows a list of farms in a RecyclerView, with a toolbar that has a custom back label and title.
 * The newInstance factory packs the farm list, selected position and both texts into the fragment
 * arguments. The getters below read those arguments back, and onViewCreated wires them into the
 * toolbar, the list adapter and the back handler.
 */
package com.brilatix.modules.farms.list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brilatix.R
import com.brilatix.entities.farm.FarmEntity
import com.brilatix.utils.extensions.addDividerItemDecoration
import java.io.Serializable

class FarmListFragment : Fragment() {

    /**
     * Built lazily on first use in onViewCreated, so it captures the list and position as they
     * stand in the arguments at that moment.
     */
    private val farmsAdapter: FarmListAdapter by lazy { FarmListAdapter(farms, selectedFarmPosition) }

    /**
     * The arguments are read again on each access; missing arguments or a value that is not a List
     * yield an empty list rather than a crash.
     */
    internal val farms: List<FarmEntity>
        get() = (arguments?.getSerializable(EXTRA_FARM_LIST) as? List<FarmEntity>) ?: emptyList()

    /**
     * Bundle.getInt returns 0 for a missing key, so NO_POSITION comes back only when there are no
     * arguments at all.
     */
    internal val selectedFarmPosition: Int
        get() = arguments?.getInt(EXTRA_FARM_POSITION) ?: NO_POSITION

    private val backButtonValue: String
        get() = arguments?.getString(EXTRA_BACK_BUTTON_VALUE).orEmpty()

    private val toolbarTitle: String
        get() = arguments?.getString(EXTRA_TOOL_BAR_TITLE_VALUE).orEmpty()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_farms_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (activity as? AppCompatActivity)?.apply {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            // After the layout's Toolbar is installed as the action bar, its home-up and title are
            // turned off, leaving the back and title TextViews below to supply them.
            setSupportActionBar(view.findViewById<Toolbar>(com.pikefour.R.id.toolbar))

            supportActionBar?.apply {
                setDisplayHomeAsUpEnabled(false)
                setDisplayShowTitleEnabled(false)
            }
        }

        requireView().findViewById<TextView>(R.id.back)?.apply {
            text = backButtonValue
        }
        requireView().findViewById<TextView>(R.id.title)?.apply {
            text = toolbarTitle
        }

        requireView().findViewById<RecyclerView>(R.id.list).apply {
            adapter = farmsAdapter

            addDividerItemDecoration()
        }

        // Tapping the back label finishes the whole hosting activity, not just this fragment.
        requireView().findViewById<TextView>(R.id.back).setOnClickListener {
            requireActivity().finish()
        }
    }

    companion object {
        private const val EXTRA_FARM_LIST = "farms_list"
        private const val EXTRA_FARM_POSITION = "selected_farm_position"
        private const val EXTRA_BACK_BUTTON_VALUE = "back_button_value"
        private const val EXTRA_TOOL_BAR_TITLE_VALUE = "toolbar_title_value"
        private const val NO_POSITION = -1

        /**
         * The farms value should be a List of FarmEntity, or the farms getter falls back to an
         * empty list; null texts show as empty strings.
         */
        fun newInstance(
            farms: Serializable,
            selectedFarmPosition: Int,
            backButtonValue: String?,
            toolbarTitle: String?,
        ): FarmListFragment =
            FarmListFragment().apply {
                arguments = bundleOf(
                    EXTRA_FARM_LIST to farms,
                    EXTRA_FARM_POSITION to selectedFarmPosition,
                    EXTRA_BACK_BUTTON_VALUE to backButtonValue,
                    EXTRA_TOOL_BAR_TITLE_VALUE to toolbarTitle,
                )
            }
    }
}
