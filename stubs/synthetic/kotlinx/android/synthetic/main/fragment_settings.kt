// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_settings (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_settings

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R
import com.google.android.material.appbar.CollapsingToolbarLayout

val Fragment.settings_select_language: TextView get() = requireView().findViewById(R.id.settings_select_language)
val Fragment.settings_terms_of_service: TextView get() = requireView().findViewById(R.id.settings_terms_of_service)
val Fragment.settings_privacy_policy: TextView get() = requireView().findViewById(R.id.settings_privacy_policy)
val Fragment.settings_open_source: TextView get() = requireView().findViewById(R.id.settings_open_source)
val Fragment.settings_update_password: TextView get() = requireView().findViewById(R.id.settings_update_password)
val Fragment.settings_clear_cache: TextView get() = requireView().findViewById(R.id.settings_clear_cache)
val Fragment.settings_logout: TextView get() = requireView().findViewById(R.id.settings_logout)
val Fragment.settings_version: TextView get() = requireView().findViewById(R.id.settings_version)
val Fragment.settings_farm: TextView get() = requireView().findViewById(R.id.settings_farm)
val Fragment.collapsing: CollapsingToolbarLayout get() = requireView().findViewById(R.id.collapsing)
