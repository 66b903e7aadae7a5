// Stand-in for Mozilla Android components' FirefoxAccount (host: the account server is not part of
// this build). It answers with the profile that it was made with.
package mozilla.components.service.fxa

import mozilla.components.concept.sync.OAuthAccount
import mozilla.components.concept.sync.Profile

class FirefoxAccount(private val profile: Profile?) : OAuthAccount {
    override suspend fun getProfile(ignoreCache: Boolean): Profile? = profile
}
