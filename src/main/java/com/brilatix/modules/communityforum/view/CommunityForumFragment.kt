/*
 * Shows the community forum screen: a category list, a paged post list, an empty-state layout and
 * two create-post controls, with every tap and page request handed to the presenter. The presenter
 * is injected through a lazily built Dagger component and pushes results back through
 * setLocalization, setCategories, setPosts and clearPosts. The strings saved by setLocalization
 * are read later by setCategories to preselect the "All" category, so the default selection
 * depends on localization arriving first. Post pages pile up in the adapter's list until
 * clearPosts empties it.
 */
package com.brilatix.modules.communityforum.view

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToCollapsingToolbar
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.enableBackButton
import com.brilatix.core.utils.extensions.getStatusBarHeight
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.communityforum.CommunityForumCategoryEntity
import com.brilatix.entities.communityforum.CommunityForumPostEntity
import com.brilatix.modules.amenities.adapter.RecyclerOnScrollListenerAdapter
import com.brilatix.modules.communityforum.adapter.CommunityCategoryAdapter
import com.brilatix.modules.communityforum.adapter.CommunityPostAdapter
import com.brilatix.modules.communityforum.contract.CommunityForumContract
import com.brilatix.modules.communityforum.di.CommunityForumViewComponent
import com.brilatix.modules.communityforum.di.DaggerCommunityForumViewComponent
import com.brilatix.modules.communityforum.presenter.CommunityForumPresenter
import com.brilatix.utils.extensions.getRippleDrawable

class CommunityForumFragment : BaseFragment<CommunityForumPresenter, CommunityForumContract.View>(),
    CommunityForumContract.View {

    /**
     * Stays null until setLocalization runs; setCategories reads it to find the category to
     * preselect.
     */
    private var localizedStrings: MutableMap<String, String>? = null
    /**
     * Created on first access; the click lambda reaches the presenter only when a category is
     * tapped, after injection.
     */
    private val categoryAdapter: CommunityCategoryAdapter by lazy { CommunityCategoryAdapter { category -> presenter.handleCategoryClick(category) } }
    private val postsAdapter: CommunityPostAdapter by lazy {
        CommunityPostAdapter({ post -> presenter.handlePostClick(post) }, { post -> presenter.handleLikeClick(post) })
    }
    /**
     * Assigned in addOnScrollListener during onViewCreated; setPosts uses it, so posts delivered
     * before the view exists would throw on this uninitialized property.
     */
    private lateinit var onScrollListener: RecyclerOnScrollListenerAdapter

    /**
     * Built on first access from the application's component and this fragment, so the activity's
     * application must be HqoApplication.
     */
    private val component: CommunityForumViewComponent by lazy {
        DaggerCommunityForumViewComponent.factory()
            .create((activity?.application as HqoApplication).component, this@CommunityForumFragment)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        (requireActivity() as? AppCompatActivity)?.enableBackButton(requireView().findViewById(R.id.toolbar))
        // Navigation finishes the whole activity instead of popping this fragment.
        requireView().findViewById<Toolbar>(R.id.toolbar).setNavigationOnClickListener {
            requireActivity().finish()
        }

        requireView().findViewById<RecyclerView>(R.id.community_forum_categories_list).adapter = categoryAdapter
        // One layout manager serves both the posts list and the scroll listener, so the listener
        // reads positions from the manager that lays the list out.
        val layoutManager = LinearLayoutManager(requireContext())
        requireView().findViewById<RecyclerView>(R.id.community_forum_posts_list).layoutManager = layoutManager
        addOnScrollListener(layoutManager, requireView().findViewById(R.id.community_forum_posts_list))
        requireView().findViewById<RecyclerView>(R.id.community_forum_posts_list).adapter = postsAdapter
        requireView().findViewById<TextView>(R.id.create_post)
            .setOnClickListener { presenter.handleCratePostClick() }

        requireView().findViewById<TextView>(R.id.create_post_button).run {
            background = requireContext().getRippleDrawable(primaryColor)
            setOnClickListener { presenter.handleCratePostClick() }
        }
        setToolbarMargins()
    }

    override fun applyFonts() {
        fontsProvider.getBodyFont().applyToViews(
                requireView().findViewById(R.id.no_content_title),
                requireView().findViewById(R.id.create_post),
                requireView().findViewById(R.id.create_post_description),
                requireView().findViewById(R.id.create_post_button)
        )
        fontsProvider.applyToCollapsingToolbar(requireView().findViewById<CollapsingToolbarLayout>(R.id.collapsing))
    }

    override fun applyColors() {
    }

    override val layoutId: Int = R.layout.fragment_community_forum

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the dark system bar is restored after returning from another
        // screen.
        setDarkSystemBar(true)
    }

    override fun injectDependencies() {
        component.inject(this)
    }

    override fun getViewForBind(): CommunityForumContract.View = this

    override fun showLoading() {
        showActivityProgress(true)
    }

    override fun hideLoading() {
        showActivityProgress(false)
    }

    /**
     * "All" is requested with the screen texts so setCategories can match the category whose name
     * equals its translation.
     */
    override fun getLocalizationKeys(): List<String> = listOf(
            All,
            COMMUNITY_FORUM_CREATE_POST, COMMUNITY_FORUM_NO_POSTS, COMMUNITY_FORUM_COMMUNITY_FORUM, COMMUNITY_FORUM_COMMUNITY_FORUM_CLICK_BELOW_TO_START_THREAD
    )

    override fun setLocalization(texts: MutableMap<String, String>) {
        this.localizedStrings = texts
        with(texts) {
            (requireActivity() as? AppCompatActivity)?.setTitle(get(COMMUNITY_FORUM_COMMUNITY_FORUM))
            requireView().findViewById<TextView>(R.id.no_content_title)?.text = get(COMMUNITY_FORUM_NO_POSTS)
            requireView().findViewById<TextView>(R.id.create_post)?.text = get(COMMUNITY_FORUM_CREATE_POST)
            requireView().findViewById<TextView>(R.id.create_post_button)?.text = get(COMMUNITY_FORUM_CREATE_POST)
            requireView().findViewById<TextView>(R.id.create_post_description)?.text = get(COMMUNITY_FORUM_COMMUNITY_FORUM_CLICK_BELOW_TO_START_THREAD)
        }
    }

    // Shifts the toolbar and top layout below the status bar
    private fun setToolbarMargins() {
        (requireView().findViewById<Toolbar>(R.id.toolbar).layoutParams as CollapsingToolbarLayout.LayoutParams).also {
            // Adds to the existing margin: a top margin of 0 and a 24px status bar give 24px.
            // onViewCreated calls this once per view.
            it.topMargin += requireContext().getStatusBarHeight()
            requireView().findViewById<Toolbar>(R.id.toolbar).layoutParams = it
            // The top layout is given the same params instance as the toolbar, so both carry the
            // shifted margin.
            requireView().findViewById<RelativeLayout>(R.id.top_layout).layoutParams = it
        }
    }

    override fun setCategories(categories: List<CommunityForumCategoryEntity>?) {
        categoryAdapter.submitList(categories)
        // If localization has not arrived or no category name matches, nothing is preselected.
        categories?.find { category -> category.name == localizedStrings?.get(All) }?.let { categoryAdapter.setDefaultSelecting(it) }
        // The list is hidden whenever the adapter holds no categories, including after a null
        // list.
        requireView().findViewById<RecyclerView>(R.id.community_forum_categories_list).setVisible(categoryAdapter.currentList.isNotEmpty())
    }

    override fun setPosts(posts: List<CommunityForumPostEntity>?) {
        // Copies the posts already shown so each new page is appended to them, not put in their
        // place.
        val newList = postsAdapter.currentList.toMutableList()
        posts?.let {
            // An empty page tells the scroll listener to stop requesting more pages.
            if (it.isEmpty()) {
                onScrollListener.stopLoadingOnEmptyResult()
            }
            newList.addAll(it)
            // distinctBy keeps the first item per uuid, then the list is sorted by createdAt
            // ascending: shown [a(uuid1,t2)] plus page [b(uuid1,t5), c(uuid2,t1)] keeps a and c
            // and shows c, a.
            postsAdapter.submitList(newList.distinctBy { item ->
                item.uuid
            }.toMutableList().apply { if (this.size > 1) sortBy { item -> item.createdAt } })
        }

        // Visibility follows newList before duplicates are removed; when posts is null it is just
        // the current list, so the previous state is kept.
        requireView().findViewById<RecyclerView>(R.id.community_forum_posts_list)?.setVisible(newList.isNotEmpty())
        requireView().findViewById<LinearLayout>(R.id.no_content_layout)?.setVisible(newList.isEmpty())
    }

    override fun clearPosts() {
        // After this the next setPosts starts from an empty list, since it builds on
        // postsAdapter.currentList.
        postsAdapter.submitList(null)
    }

    private fun addOnScrollListener(layoutManager: LinearLayoutManager, list: RecyclerView) {
        onScrollListener = object : RecyclerOnScrollListenerAdapter(layoutManager) {
            // The page number comes from the listener and is handed to the presenter, which
            // delivers the result through setPosts.
            override fun onLoadMore(currentPage: Int) {
                presenter.loadData(currentPage)
            }
        }
        list.addOnScrollListener(onScrollListener)
    }

    companion object {
        private const val All = "All"
        private const val COMMUNITY_FORUM_CREATE_POST = "community_forum_create_post"
        private const val COMMUNITY_FORUM_NO_POSTS = "community_forum_no_posts"
        private const val COMMUNITY_FORUM_COMMUNITY_FORUM = "community_forum_community_forum"
        private const val COMMUNITY_FORUM_COMMUNITY_FORUM_CLICK_BELOW_TO_START_THREAD =
            "community_forum_Community_forum_click_below_to_start_thread"

        /**
         * Takes no arguments; the fragment needs no bundle because all data comes from the
         * presenter.
         */
        fun newInstance(): CommunityForumFragment = CommunityForumFragment()
    }
}
