package eu.pelnotra.flutter_mozilla_components.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import eu.pelnotra.flutter_mozilla_components.ExternalAppBrowserFragment
import eu.pelnotra.flutter_mozilla_components.GlobalComponents

/** Shows a custom tab of the store, by its id, in an activity of its own. */
class ExternalAppBrowserActivity : FragmentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val tabId = intent.getStringExtra(EXTRA_TAB_ID)
        // Without the browser's components (the process was restarted) the tab is gone.
        if (tabId == null || GlobalComponents._components == null) {
            finish()
            return
        }
        setContentView(FrameLayout(this).apply { id = CONTAINER_ID })
        val fragment = ExternalAppBrowserFragment().apply { arguments = Bundle().apply { putString("session_id", tabId) } }
        supportFragmentManager.beginTransaction().replace(CONTAINER_ID, fragment).commitNow()
    }

    companion object {
        private const val EXTRA_TAB_ID = "tab_id"
        private const val CONTAINER_ID = 0xcafe

        /** The intent that shows the custom tab [tabId]. */
        @JvmStatic
        fun createIntent(activity: Activity, tabId: String): Intent =
            Intent(activity, ExternalAppBrowserActivity::class.java).putExtra(EXTRA_TAB_ID, tabId)
    }
}
