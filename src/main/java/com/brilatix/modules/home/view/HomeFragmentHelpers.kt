package com.brilatix.modules.home.view

import com.brilatix.modules.home.adapter.CategoriesAdapter

/** The home feed adapter: article taps and "see more" go to the presenter. */
internal fun createCategoryAdapter(fragment: HomeFragment): CategoriesAdapter =
    CategoriesAdapter(
        { article, image -> fragment.presenter.handleArticleClick(article, mapOf(image to image.transitionName.orEmpty())) },
        { category -> fragment.presenter.handleCategoryClick(category) },
        fragment.fontsProvider,
        fragment.colorsProvider
    )
