// Stand-in for AndroidX AppCompat's MenuWrapperICS (an AAR that Maven Central does not serve): a
// framework menu whose calls go to the support menu.
package androidx.appcompat.view.menu

import android.content.Context
import android.view.Menu

class MenuWrapperICS(val context: Context, menu: MenuBuilder) : Menu by menu
