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

/**
 * classId picks which action run performs; reason carries the int argument for that action.
 */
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
        // Copied, so later changes to the caller's list do not change who is notified.
        this.callback = ArrayList(initCallbacks)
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
        val i = this.classId
        val component1 = this.reason
        val any = this.callback
        when (i) {
            0 -> {
                val result = component1
                val callback = any as AtomicInt
                // With no delegate the failure is dropped.
                val d = callback.delegate as CamUtils?
                if (d != null) {
                    d.onFontRetrievalFailed(result)
                }
            }

            1 -> {
                val result = any as ArrayList<EmojiCompat.InitCallback>
                val callbacks = result.size
                // Load state 1 notifies onInitialized; any other state notifies onFailed.
                if (component1 == 1) {
                    for (j in 0..callbacks - 1) {
                        result[j].onInitialized()
                    }
                } else {
                    for (it in 0..callbacks - 1) {
                      result[it].onFailed()
                    }
                }
            }

            2 -> {
                val result = component1
                val callback = any as RecyclerView
                callback.smoothScrollToPosition(result)
            }

            3 -> {
                val position = component1
                val callback = any as MaterialCalendar<*>
                callback.recyclerView.smoothScrollToPosition(position)
            }

            else -> {
                val callback = any as NavigationBarItemView
                callback.updateActiveIndicatorLayoutParams(component1)
            }
        }
    }
}
