// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_reward (the retired compiler
// plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_reward

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import com.brilatix.R

val Fragment.toolbar: Toolbar get() = requireView().findViewById(R.id.toolbar)
val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.currency_symbol: TextView get() = requireView().findViewById(R.id.currency_symbol)
val Fragment.dollars: TextView get() = requireView().findViewById(R.id.dollars)
val Fragment.cents: TextView get() = requireView().findViewById(R.id.cents)
val Fragment.description: TextView get() = requireView().findViewById(R.id.description)
val Fragment.stay_tuned: TextView get() = requireView().findViewById(R.id.stay_tuned)
val Fragment.amount_group: View get() = requireView().findViewById(R.id.amount_group)
val Fragment.reward_root: View get() = requireView().findViewById(R.id.reward_root)
