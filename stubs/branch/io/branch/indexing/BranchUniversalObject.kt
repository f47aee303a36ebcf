// Stand-in for the Branch Metrics SDK: the shared content; links are built here on the app's link host, carrying
// the content's identifier, the link properties and the custom metadata as query parameters.
package io.branch.indexing

import android.content.Context
import android.net.Uri
import io.branch.referral.Branch
import io.branch.referral.util.ContentMetadata
import io.branch.referral.util.LinkProperties

class BranchUniversalObject {
    var canonicalIdentifier: String? = null
        private set
    var title: String? = null
        private set
    var contentDescription: String? = null
        private set
    var contentImageUrl: String? = null
        private set
    private var metadata = ContentMetadata()

    fun setCanonicalIdentifier(id: String?) = apply { canonicalIdentifier = id }

    fun setTitle(title: String?) = apply { this.title = title }

    fun setContentDescription(description: String?) = apply { contentDescription = description }

    fun setContentImageUrl(url: String?) = apply { contentImageUrl = url }

    fun setContentMetadata(metadata: ContentMetadata) = apply { this.metadata = metadata }

    /**
     * Builds the link locally, with the metadata as query parameters; the Branch SDK instead
     * requests a short link from its servers.
     */
    fun getShortUrl(context: Context, linkProperties: LinkProperties): String {
        val uri = Uri.Builder().scheme("https").authority(LINK_HOST)
            .appendPath(canonicalIdentifier ?: context.packageName)
        linkProperties.feature?.let { uri.appendQueryParameter("feature", it) }
        linkProperties.channel?.let { uri.appendQueryParameter("channel", it) }
        metadata.customMetadata.forEach { (key, value) -> uri.appendQueryParameter(key, value) }
        return uri.build().toString()
    }

    fun generateShortUrl(context: Context, linkProperties: LinkProperties, callback: Branch.BranchLinkCreateListener) {
        // Calls back at once with no error, not after a network request as the Branch SDK does.
        callback.onLinkCreate(getShortUrl(context, linkProperties), null)
    }

    companion object {
        private const val LINK_HOST = "pike4.app.link"
    }
}
