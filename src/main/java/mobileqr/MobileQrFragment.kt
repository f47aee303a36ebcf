package mobileqr

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.brilatix.mobileaccess.R

/** The mobileqr mobile access host: names the vendor that handles the building's doors. */
class MobileQrFragment : Fragment(R.layout.fragment_mobile_access_vendor) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.vendor_title).text = getString(R.string.mobile_access_vendor_mobileqr)
    }
}
