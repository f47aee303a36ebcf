// Stand-in for the Branch Metrics SDK: custom key/values carried by a link.
package io.branch.referral.util

class ContentMetadata {
    val customMetadata = linkedMapOf<String, String>()

    fun addCustomMetadata(key: String, value: String) = apply { customMetadata[key] = value }
}
