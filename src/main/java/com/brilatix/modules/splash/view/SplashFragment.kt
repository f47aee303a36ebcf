/*
 * Hosts the splash UI, restores a background image and relays the presenter's callbacks into view
 * changes. onViewCreated reads a background bitmap, a logo bitmap, the first-load flag and
 * deeplink params from its arguments, clears them, then asks the presenter to start loading.
 * needLoadTheme is set only when the background falls back to the cached-file path, and it tells
 * the presenter to fetch the theme. Every bitmap passed to setSplashBackground is also written to
 * internal storage under one file name, so a later launch can reuse it. Later callbacks play a
 * one-loop GIF, fade in the bottom logo and pass the shared elements and current background to the
 * presenter for the move to the main screen.
 */
package com.brilatix.modules.splash.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.brilatix.R
import com.brilatix.app.HqoApplication
import com.brilatix.core.utils.extensions.getBitmapFromInternalStorage
import com.brilatix.core.utils.extensions.loadUrl
import com.brilatix.core.utils.extensions.runNotEmpty
import com.brilatix.core.utils.extensions.saveBitmapToInternalStorage
import com.brilatix.core.utils.extensions.setVisible
import com.brilatix.entities.theme.ThemeEntity
import com.brilatix.modules.splash.base.view.BaseSplashFragment
import com.brilatix.modules.splash.contract.SplashContract
import com.brilatix.modules.splash.di.DaggerSplashComponent
import com.brilatix.modules.splash.di.SplashComponent
import com.brilatix.modules.splash.presenter.SplashPresenter
import com.brilatix.utils.themeprovider.ThemeProviderFactory

class SplashFragment : BaseSplashFragment<SplashPresenter, SplashContract.View>(), SplashContract.View {

    /**
     * Taken from the arguments; it stays false when there are none.
     */
    private var isFirstLoad: Boolean = false
    /**
     * Only checkSavedImage sets this, so it is true exactly when the background came from the
     * cached-file path.
     */
    private var needLoadTheme: Boolean = false
    /**
     * The last bitmap given to setSplashBackground; it is null until one is set and is forwarded
     * to the presenter in onStartLoaded.
     */
    private var backgroundBitmap: Bitmap? = null
    private var deeplinkParams: String? = null

    override val layoutId: Int
        get() = R.layout.fragment_splash

    /**
     * Built lazily on first use; the cast throws if there is no activity or its application is not
     * HqoApplication.
     */
    private val component: SplashComponent by lazy {
        DaggerSplashComponent.factory()
            .create(appComponent = (activity?.application as HqoApplication).component, view = this)
    }

    override fun getViewForBind(): SplashContract.View = this


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        arguments?.let { bundle ->
            val backgroundBitmap = bundle.getParcelable<Bitmap>("backroundBitmap")

            // If the background image view cannot be found, the cached file is tried instead of
            // the passed bitmap.
            if (backgroundBitmap != null) {
                view.findViewById<ImageView>(R.id.splash_bg_image)
                    ?.let { setSplashBackground(it, backgroundBitmap) } ?: checkSavedImage(view)

            } else {
                checkSavedImage(view)
            }

            bundle.getParcelable<Bitmap>("logoBitmap")?.let {
                requireView().findViewById<ImageView>(R.id.splash_bottom_logo)?.setImageBitmap(it)
            }

            isFirstLoad = bundle.getBoolean(FIRST_LOAD, false)
            deeplinkParams = arguments?.getString("deeplink_params")

        } ?: checkSavedImage(view)

        // After clearing, a second onViewCreated finds an empty bundle, so the cached-file path
        // runs and isFirstLoad is read as false.
        arguments?.clear()

        // Called after the background source is settled, because needLoadTheme depends on which
        // path ran above.
        presenter.startLoadInfoForSegmentAnalytics(
            isFirstLoad = isFirstLoad,
            needLoadTheme = needLoadTheme,
            deeplinkParams = deeplinkParams
        )
    }

    override fun injectDependencies() {
        component.inject(fragment = this)
    }

    @SuppressLint("CommitPrefEdits")
    override fun animateBottomLogo(
        animOffset: Long,
        sharedElements: Map<View, String>,
        bundle: Bundle
    ) {
        // The progress bar is hidden before the logo fade begins.
        val loader = requireView().findViewById<ProgressBar>(R.id.progress_bar)
        loader?.visibility = View.GONE

        // Alpha goes from 0 to 1 over animOffset milliseconds, which the presenter passes as 1000.
        val animator = ObjectAnimator.ofFloat(requireView().findViewById<ImageView>(R.id.splash_bottom_logo), View.ALPHA, 0F, 1F)
        animator.duration = animOffset
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationStart(animation: Animator) {
                // The logo is made visible when the animation starts, so the rising alpha can
                // actually be seen.
                requireView().findViewById<ImageView>(R.id.splash_bottom_logo).setVisible(true)
            }

            override fun onAnimationEnd(animation: Animator) {
                // The presenter opens the main screen from here, so navigation waits for the fade
                // to finish.
                presenter.handleAnimationEnd(sharedElements, bundle)
            }
        })
        animator.start()
    }

    override fun startLogoAnimation(logoUrl: String) {
        requireView().findViewById<ConstraintLayout>(R.id.gif_layout)?.visibility = View.VISIBLE

        Glide.with(requireActivity())
            .asGif()
            .load(logoUrl)
            .addListener(object : RequestListener<GifDrawable> {
                // Returning false lets Glide handle the failure on the target as it normally
                // would.
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    isFirstResource: Boolean
                ): Boolean = false

                override fun onResourceReady(
                    resource: GifDrawable?,
                    model: Any?,
                    target: Target<GifDrawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean
                ): Boolean {
                    // With a loop count of 1 the GIF plays once instead of repeating.
                    resource?.setLoopCount(LOOP_COUNT)
                    // Returning false lets Glide still put the drawable into the ImageView.
                    return false
                }
            })
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(requireView().findViewById<ImageView>(R.id.logo))
    }

    override fun setDefaultThemeWithBuilding(
        theme: ThemeEntity?,
        primaryColor: Int
    ) {
        // A non-empty header URL is loaded into the background view with the default drawable as
        // placeholder; the bitmap it yields is stored and cached, with a null imageView so it is
        // not set on the view again.
        theme?.let {
            (theme.homeHeaderImageUrl?.runNotEmpty { imageUrl ->
                requireView().findViewById<ImageView>(R.id.splash_bg_image)?.loadUrl(
                    url = imageUrl,
                    error = null,
                    placeholder = R.drawable.ic_default_app_bg,
                ) { backgroundBitmap ->
                    setSplashBackground(
                        imageView = null,
                        bitmap = backgroundBitmap
                    )
                }
            }) ?: kotlin.run {
                // When the URL is null, or runNotEmpty yields null, the bundled default background
                // is decoded, shown and cached.
                val backgroundImage = requireView().findViewById<ImageView>(R.id.splash_bg_image)
                val backgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_default_app_bg)
                setSplashBackground(
                    imageView = backgroundImage,
                    bitmap = backgroundBitmap
                )
            }


            // The bottom logo comes from the theme and is only replaced when a theme exists.
            val themeProvider = ThemeProviderFactory(requireContext(), theme)

            themeProvider.getLogoBitmap { logoBitmap ->
                requireView().findViewById<ImageView>(R.id.splash_bottom_logo)?.setImageBitmap(logoBitmap)
            }

        } ?: kotlin.run {
            // With no theme the bundled default is shown and also overwrites any cached header
            // image.
            val backgroundImage = requireView().findViewById<ImageView>(R.id.splash_bg_image)
            val backgroundBitmap = BitmapFactory.decodeResource(resources, R.drawable.ic_default_app_bg)
            setSplashBackground(
                imageView = backgroundImage,
                bitmap = backgroundBitmap
            )
        }
    }

    override fun onStartLoaded() {
        // Each view is paired with its transition name for the shared-element transition;
        // backgroundBitmap may still be null if nothing was set.
        presenter.loadContent(
            sharedElements = mapOf(
                requireView().findViewById<ImageView>(R.id.splash_bottom_logo) to getString(R.string.transition_app_logo),
                requireView().findViewById<ImageView>(R.id.splash_bg_image) to getString(R.string.transition_screen_background)
            ),
            backgroundBitmap = backgroundBitmap,
            deeplinkParams = deeplinkParams
        )
    }

    private fun setSplashBackground(imageView: ImageView?, bitmap: Bitmap) {
        // imageView is null when the caller has already placed the image on screen and only needs
        // it stored and cached.
        imageView?.setImageBitmap(bitmap)
        backgroundBitmap = bitmap

        // save background in a internal storage
        requireContext().saveBitmapToInternalStorage(
            bitmap = bitmap,
            filename = "default_app_background.png"
        )
    }

    /**
     * needLoadTheme is set even when no cached file exists, so the theme is always fetched on this
     * path.
     */
    private fun checkSavedImage(view: View?) {
        needLoadTheme = true
        val backgroundBitmap =
            requireContext().getBitmapFromInternalStorage(filename = "default_app_background.png")
        // With no cached file the background stays as the layout defines it, and backgroundBitmap
        // is left unchanged.
        if (backgroundBitmap != null) {
            view?.findViewById<ImageView>(R.id.splash_bg_image)
                ?.let { setSplashBackground(it, backgroundBitmap) }
        }
    }

    companion object {
        /**
         * Argument key read in onViewCreated to set isFirstLoad.
         */
        const val FIRST_LOAD = "isFirstLoad"
        fun newInstance() = SplashFragment()

        // microanimation loop count
        private const val LOOP_COUNT = 1
    }
}
