// Stand-in for Compose runtime's CompositionErrorContextImpl (an AAR that Maven Central does not serve): called members only.
package androidx.compose.runtime.tooling

import androidx.compose.runtime.ComposerImpl

class CompositionErrorContextImpl(val composer: ComposerImpl)
