// Replacement for Mozilla Android components' PublicSuffixList (called members only): the lookup is
// handed on to Guava's InternetDomainName, which ships the public suffix list.
package mozilla.components.lib.publicsuffixlist

import android.content.Context
import com.google.common.net.InternetDomainName

class PublicSuffixList(context: Context) {
    /** The domain's public suffix and one label more (www.bbc.co.uk: bbc.co.uk); null for a public suffix itself. */
    fun getPublicSuffixPlusOne(domain: String): String? {
        val name = InternetDomainName.from(domain)
        return if (name.isUnderPublicSuffix) name.topPrivateDomain().toString() else null
    }
}
