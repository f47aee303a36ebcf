// Stand-in for the Branch Metrics SDK: the analytics properties of a generated link.
package io.branch.referral.util

class LinkProperties {
    var feature: String? = null
        private set
    var channel: String? = null
        private set

    fun setFeature(feature: String) = apply { this.feature = feature }

    fun setChannel(channel: String) = apply { this.channel = channel }
}
