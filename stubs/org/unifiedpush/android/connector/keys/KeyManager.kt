/*
 * Stand-in for the UnifiedPush connector's web push key managers. The stand-in distributor's
 * messages need no keys of the app, so these hold none.
 */
package org.unifiedpush.android.connector.keys

import android.content.Context

interface KeyManager

class DefaultKeyManager(context: Context) : KeyManager
