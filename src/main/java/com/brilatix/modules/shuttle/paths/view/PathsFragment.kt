/*
 * Shows one shuttle route as a toolbar screen whose paths appear as tabs. newInstance stores the
 * route in the arguments, and the routeEntity getter reads it back each time. onViewCreated wires
 * toolbar back navigation, builds the pager adapter for the route, links the pager to the tab
 * strip and sets the route name as the title. The info menu item hands the route to the presenter.
 * No localization keys are requested.
 */
package com.brilatix.modules.shuttle.paths.view

import android.os.Bundle
import android.view.Gravity
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseToolbarFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.getSerializableExtra
import com.brilatix.entities.shuttle.RouteEntity
import com.brilatix.modules.shuttle.paths.adapter.PathsViewPagerAdapter
import com.brilatix.modules.shuttle.paths.contract.PathsContract
import com.brilatix.modules.shuttle.paths.di.DaggerPathsComponent
import com.brilatix.modules.shuttle.paths.di.PathsComponent
import com.brilatix.modules.shuttle.paths.presenter.PathsPresenter
import com.pikefour.R as PikefourR

class PathsFragment : BaseToolbarFragment<PathsPresenter, PathsContract.View>(), PathsContract.View {
    private val component: PathsComponent by lazy {
        DaggerPathsComponent.factory()
                .create((activity?.application as HqoApplication).component, this)
    }

    private lateinit var viewPagerAdapter: PathsViewPagerAdapter

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): PathsContract.View {
        return this
    }

    override val toolbarId: Int = PikefourR.id.toolbar

    override fun getBackIconResId(): Int {
        return R.drawable.ic_back
    }

    override val layoutId: Int = R.layout.fragment_paths

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu is never invoked and the info item does not
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.enableBackButton(requireView().findViewById(R.id.toolbar))
        // The back arrow finishes the whole hosting activity instead of popping a fragment back
        // stack.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }

        // Assigned here before the mediator attaches, because the tab callback reads getPageTitle
        // and would throw on an uninitialized lateinit.
        viewPagerAdapter = PathsViewPagerAdapter(this, routeEntity)
        requireView().findViewById<ViewPager2>(R.id.view_pager).adapter = viewPagerAdapter
        // attach() makes the mediator build one tab per pager page by calling this lambda with the
        // page position, and without it the tab strip stays empty.
        TabLayoutMediator(requireView().findViewById(R.id.tabs), requireView().findViewById<ViewPager2>(R.id.view_pager)) { tab, position ->
            fontsProvider.bodyFont?.let {
                val view = TextView(requireContext())
                view.text = viewPagerAdapter.getPageTitle(position);
                view.gravity = Gravity.CENTER;
                view.typeface = it
                tab.customView = view
            } ?: run {
                tab.text = viewPagerAdapter.getPageTitle(position)
            }
        }.attach()

        // The title is set only when a route is present; otherwise the layout's own text remains.
        routeEntity?.let { requireView().findViewById<TextView>(R.id.title).text = it.name }
    }

    override fun applyFonts() {
        fontsProvider.bodyBoldFont.applyToViews(requireView().findViewById(R.id.title))
    }

    override fun applyColors() {}

    override fun getLocalizationKeys(): List<String> {
        return emptyList()
    }

    override fun setLocalization(texts: MutableMap<String, String>) {}

    private val routeEntity: RouteEntity?
        get() = arguments?.getSerializableExtra(RouteEntity::class.java, "route_entity")

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.info, menu);
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true to consume the info click; other items fall through to the base handling.
        return if(item.itemId == R.id.info) {
            presenter.handleInfoClick(routeEntity)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    companion object {
        /**
         * A null entity is still stored under "route_entity", so routeEntity later yields null and
         * the pager adapter receives no route.
         */
        fun newInstance(entity: RouteEntity?) = PathsFragment().apply {
            arguments = bundleOf("route_entity" to entity)
        }
    }
}
