/*
 * Shows a description text above a RecyclerView of permission items. The constructor inflates the
 * layout detached, checks the required views and builds the binding. It then replaces all children
 * with the binding's root. setPermissionsAdapter must run before setPermissionsList, because the
 * list is handed to the adapter that setPermissionsAdapter creates.
 */
package com.brilatix.mobileaccess.views

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import bf.PermissionsAdapter
import com.brilatix.mobileaccess.R
import hd.PermissionViewBinding
import id.PermissionItem
import m9.FontsProvider
import utils.FontApplier
import com.brilatix.core.utils.extensions.setColorToViews

class PermissionView : ConstraintLayout {

    private val binding: PermissionViewBinding

    /**
     * lateinit, so reading it before setPermissionsAdapter throws
     * UninitializedPropertyAccessException, which setPermissionsList does when given a non-null
     * list.
     */
    private lateinit var adapter: PermissionsAdapter

    constructor(context: Context) : this(context, null, 0)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        val view = LayoutInflater.from(context).inflate(R.layout.view_permission, this, false)
        addView(view)
        // Every required view must be present; a missing one fails with its resource name
        ViewBindings.findChildViewById<ImageView>(view, R.id.icon_attention)
            ?: throw missingViewException(view, R.id.icon_attention)
        val permissionsList = ViewBindings.findChildViewById<RecyclerView>(view, R.id.permissions_list)
            ?: throw missingViewException(view, R.id.permissions_list)
        val permissionsScreenDescription =
            ViewBindings.findChildViewById<TextView>(view, R.id.permissions_screen_description)
                ?: throw missingViewException(view, R.id.permissions_screen_description)
        // The layout's root must be a ConstraintLayout for this cast to succeed.
        binding = PermissionViewBinding(view as ConstraintLayout, permissionsList, permissionsScreenDescription)
        // removeAllViews drops the view added above, and the binding's root is then added back, so
        // it ends up as this view's only child.
        removeAllViews()
        addView(binding.root)
    }

    private fun missingViewException(root: View, id: Int) =
        NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    fun setColor(color: Int?) {
        // A null colour leaves the description's colour as it is.
        color?.setColorToViews(binding.permissionsScreenDescription)
    }

    fun setFont(typeface: Typeface?) {
        FontApplier.apply(typeface, binding.permissionsScreenDescription)
    }

    fun setPermissionsAdapter(fontsProvider: FontsProvider, context: Context, color: Map<String, String>?, fragment: Fragment) {
        // Each call builds a new adapter and a new LinearLayoutManager and sets both on the list,
        // replacing any earlier ones.
        adapter = PermissionsAdapter(fontsProvider, context, color, fragment)
        val layoutManager = LinearLayoutManager(context)
        binding.permissionsList.layoutManager = layoutManager
        binding.permissionsList.adapter = adapter
    }

    fun setPermissionsDescription(text: String?) {
        binding.permissionsScreenDescription.text = text
    }

    fun setPermissionsList(list: List<PermissionItem>?) {
        // A null list is ignored, and the items already shown stay as they are.
        list?.let { adapter.submitList(list) }
    }
}
