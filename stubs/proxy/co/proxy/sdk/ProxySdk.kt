// Stand-in for the Proxy mobile-access SDK (a door-access device SDK that no registry serves): the phone's Proxy
// credentials. A signed-in user has their Proxy ID on the device; signing out takes it off.
package co.proxy.sdk

object ProxySdk {

    private var userId: String? = null

    fun signIn(userId: String) {
        this.userId = userId
    }

    fun signOut() {
        userId = null
    }

    fun credentials(): List<ProxyCredential> = userId?.let { listOf(ProxyCredential("proxy-id-$it", "Proxy ID")) }.orEmpty()
}

class ProxyCredential(val id: String, val name: String)
