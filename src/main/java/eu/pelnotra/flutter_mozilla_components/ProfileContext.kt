package eu.pelnotra.flutter_mozilla_components

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import java.io.File

/**
 * The application context of one browser profile: its files, caches, preferences and databases
 * live under the profile's own relative path, so profiles never see each other's data.
 */
class ProfileContext(base: Context, val profileName: String) : ContextWrapper(base.applicationContext) {
    /** Where the profile's data lives, relative to the app's own directories. */
    val relativePath: String = "profiles/$profileName"

    override fun getApplicationContext(): Context = this

    override fun getFilesDir(): File = File(baseContext.filesDir, relativePath).apply { mkdirs() }

    override fun getCacheDir(): File = File(baseContext.cacheDir, relativePath).apply { mkdirs() }

    override fun getDatabasePath(name: String): File =
        File(File(baseContext.getDatabasePath(name).parentFile, relativePath).apply { mkdirs() }, name)

    override fun getSharedPreferences(name: String, mode: Int): SharedPreferences =
        baseContext.getSharedPreferences("${relativePath.replace('/', '_')}_$name", mode)
}
