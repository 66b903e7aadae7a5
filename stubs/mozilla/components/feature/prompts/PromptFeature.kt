// Stand-in for Mozilla Android components' PromptFeature (called members only).
package mozilla.components.feature.prompts

import android.net.Uri

class PromptFeature {
    fun onAndroidPhotoPickerResult(uris: Array<Uri>) {
    }
}
