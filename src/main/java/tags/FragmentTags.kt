package tags

object FragmentTags {

    /** The tag of the fragment an activity shows in its container. */
    fun tag(): String = "main_fragment"
}
