/*
 * Defines a Runnable that stores a callback object and an int, then acts on them in `run`
 * according to `classId`. Depending on that id, it reports a font-retrieval failure, notifies
 * emoji init callbacks, smooth-scrolls a RecyclerView or a calendar's list, or updates a
 * navigation item's indicator.
 */
package androidx.core.provider

import androidx.core.content.res.CamUtils
import androidx.datastore.core.AtomicInt
import androidx.emoji2.text.EmojiCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.tracing.Trace
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.datepicker.MaterialCalendar
import com.google.android.material.navigation.NavigationBarItemView
import java.util.ArrayList

class `CallbackWrapper$2` : Runnable {
    @JvmField
    val classId: Int

    @JvmField
    val callback: Any?

    @JvmField
    val reason: Int

    constructor(
        initCallbacks: List<EmojiCompat.InitCallback>,
        loadState: Int,
        throwable: Throwable?,
    ) : super() {
        this.classId = 1
        Trace.checkNotNull(initCallbacks, "initCallbacks cannot be null")
        // Copies the list, so later changes to the caller's list do not change who is notified.
        this.callback = ArrayList(initCallbacks)
        // In `run`, a load state of 1 means success, and any other value calls `onFailed`.
        this.reason = loadState
    }

    constructor(
        position: Int,
        recyclerView: ViewPager2.RecyclerViewImpl,
    ) : super() {
        this.classId = 2
        this.reason = position
        this.callback = recyclerView
    }

    /**
     * The argument order is reason first, then classId. `onTypefaceResult` uses it this way with
     * classId 0.
     */
    constructor(
        reason: Int,
        classId: Int,
        callback: Any?,
    ) : super() {
        this.classId = classId
        this.callback = callback
        this.reason = reason
    }

    override fun run() {
        when (classId) {
            0 -> {
                val callbackHolder = callback as AtomicInt
                // A holder without a delegate makes the failure report a no-op.
                val fontCallback = callbackHolder.delegate as CamUtils?
                if (fontCallback != null) {
                    fontCallback.onFontRetrievalFailed(reason)
                }
            }

            1 -> {
                val initCallbacks = callback as ArrayList<EmojiCompat.InitCallback>
                val count = initCallbacks.size
                if (reason == 1) {
                    for (j in 0..count - 1) {
                        initCallbacks[j].onInitialized()
                    }
                } else {
                    for (j in 0..count - 1) {
                      initCallbacks[j].onFailed()
                    }
                }
            }

            2 -> {
                val recyclerView = callback as RecyclerView
                recyclerView.smoothScrollToPosition(reason)
            }

            3 -> {
                val calendar = callback as MaterialCalendar<*>
                calendar.recyclerView.smoothScrollToPosition(reason)
            }

            else -> {
                val itemView = callback as NavigationBarItemView
                itemView.updateActiveIndicatorLayoutParams(reason)
            }
        }
    }
}
