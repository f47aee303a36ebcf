/*
 * Displays one photo as its title text and an image that Glide loads from the photo URL, plus a
 * progress indicator that can be shown or hidden; it serves as the view side of a presenter
 * contract. Dependencies come from a component obtained through the application context, and the
 * styling hooks set font and text color on the title. Each view method finds its widgets through
 * requireView, so it must run only while the fragment's view exists.
 */
package com.renviren.view

import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.renviren.R
import com.renviren.contract.GenericaContract
import com.renviren.di.GenericaComponent
import com.renviren.di.GenericaComponentProvider
import com.renviren.entities.Photo
import com.brilatix.core.modules.components.DefaultProgressView
import com.brilatix.core.modules.view.fragments.BaseFragment
import com.brilatix.core.utils.extensions.applyToViews
import com.brilatix.core.utils.extensions.setColorToViews

class GenericaFragment : BaseFragment<GenericaContract.Presenter, GenericaContract.View>(),
    GenericaContract.View {

    companion object {
        fun newInstance(): GenericaFragment {
            return GenericaFragment()
        }
    }

    override val layoutId: Int
        get() = R.layout.fragment_generica

    // The application context is expected to provide the DI component.
    private val component: GenericaComponent by lazy {
        (requireActivity().applicationContext as GenericaComponentProvider)
            .provideGenericaComponent(context = this)
    }

    override fun injectDependencies() {
        // The first access builds the lazy component, which casts the application context; that
        // cast throws if the application does not implement the provider interface.
        component.inject(fragment = this)
    }

    override fun applyFonts() {
        val bodyFont = fontsProvider.getBodyFont()

        requireView().run {
            bodyFont.applyToViews(
                findViewById(R.id.title)
            )
        }
    }

    override fun applyColors() {
        val textColor = colorsProvider.getDefaultTextColor()

        requireView().run {
            textColor.setColorToViews(
                findViewById<TextView>(R.id.title)
            )
        }
    }

    override fun getViewForBind(): GenericaContract.View {
        // Returns itself because this fragment implements the view contract directly.
        return this
    }
    
    override fun setPhoto(photo: Photo) {
        requireView().findViewById<TextView>(R.id.title).text = photo.title
        // Glide runs only while a context is attached; otherwise just the title is set.
        context?.let {
            Glide.with(it)
                .load(photo.url)
                .into(requireView().findViewById<ImageView>(R.id.image))
        }
    }

    override fun showLoading() {
        requireView().findViewById<DefaultProgressView>(R.id.progress_view)
            .changeProgressVisibility(show = true)
    }

    override fun hideLoading() {
        requireView().findViewById<DefaultProgressView>(R.id.progress_view)
            .changeProgressVisibility(show = false)
    }
    
    override fun getLocalizationKeys(): List<String> {
        // No localization keys are requested, and setLocalization ignores any texts it receives.
        return listOf()
    }
    
    override fun setLocalization(texts: Map<String, String>) {}
}
