// Replacement for Mozilla Android components' FileUploadsDirCleaner (called members only): the
// directory where files picked for upload are copied.
package mozilla.components.feature.prompts.file

import java.io.File

class FileUploadsDirCleaner(val cacheDir: File)
