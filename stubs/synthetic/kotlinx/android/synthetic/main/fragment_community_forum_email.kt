// Stand-in for the Kotlin Android Extensions' synthetic accessors of layout fragment_community_forum_email (the retired
// compiler plugin can't run here): the ids the code uses, looked up in the fragment's view.
package kotlinx.android.synthetic.main.fragment_community_forum_email

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.R

val Fragment.title: TextView get() = requireView().findViewById(R.id.title)
val Fragment.recipient_title: TextView get() = requireView().findViewById(R.id.recipient_title)
val Fragment.recipient: TextView get() = requireView().findViewById(R.id.recipient)
val Fragment.subject_title: TextView get() = requireView().findViewById(R.id.subject_title)
val Fragment.subject: TextView get() = requireView().findViewById(R.id.subject)
val Fragment.message_title: TextView get() = requireView().findViewById(R.id.message_title)
val Fragment.message_field: EditText get() = requireView().findViewById(R.id.message_field)
val Fragment.message_warning: TextView get() = requireView().findViewById(R.id.message_warning)
val Fragment.responses_will_be_sent: TextView get() = requireView().findViewById(R.id.responses_will_be_sent)
val Fragment.send: Button get() = requireView().findViewById(R.id.send)
