/*
 * The tabs library's records, error, object interfaces, and the converters that carry them across
 * the native boundary. Records and errors travel serialized, field by field in declaration order;
 * objects travel as handles.
 */
package mozilla.appservices.remotetabs

import java.nio.ByteBuffer

/**
 * Only an alias, so any String type-checks where a TabsGuid is expected, as in setUploaded;
 * nothing checks its form.
 */
typealias TabsGuid = String

/** One tab: its title, the URLs it went through (the current one last), icon, last use. */
data class RemoteTabRecord(
    val title: String,
    val urlHistory: List<String>,
    val icon: String?,
    val lastUsed: Long,
    val inactive: Boolean,
)

/**
 * Crosses the boundary as its one Long, so FfiConverterTypeWindow gives it a fixed 8-byte size.
 */
data class Window(val lastUsed: Long)

/**
 * Crosses the boundary as its name alone: a 4-byte count, then the UTF-8 bytes.
 */
data class TabGroup(val name: String)

/** This device's tabs, with its windows and tab groups by id. */
data class LocalTabsInfo(
    val tabs: List<RemoteTabRecord>,
    val windows: Map<String, Window>,
    val tabGroups: Map<String, TabGroup>,
)

/** The tabs that another device of the account last uploaded. */
data class ClientRemoteTabs(
    val clientId: String,
    val clientName: String,
    val remoteTabs: List<RemoteTabRecord>,
    val windows: Map<String, Window>,
    val tabGroups: Map<String, TabGroup>,
)

/** A command for another device to run on its tabs. */
sealed class RemoteCommand {
    /**
     * Written with variant tag 1. A new variant needs its own tag branch in
     * FfiConverterTypeRemoteCommand.read, which otherwise throws. The when expressions in
     * allocationSize and write must be exhaustive over this sealed class, so they stop compiling
     * until they cover it.
     */
    data class CloseTab(val url: String) : RemoteCommand()
}

/** A queued command; timeSent stays null until it is sent. */
data class PendingCommand(
    val deviceId: String,
    val command: RemoteCommand,
    val timeRequested: Long,
    val timeSent: Long?,
)

/**
 * A SyncException's message is "reason=" followed by its reason, e.g. "reason=bad record".
 */
sealed class TabsApiException(message: String) : Exception(message) {
    /** An incoming record that could not be applied. */
    class SyncException(val reason: String) : TabsApiException("reason=$reason")

    /**
     * Given to uniffiCheckCallStatus for calls that can fail with this error. A status of code 1
     * has its error buffer lifted here into the exception, which that check then throws.
     */
    companion object ErrorHandler : UniffiRustCallStatusErrorHandler<TabsApiException> {
        /**
         * Goes through liftFromRustBuffer, so the error buffer is freed even when the tag is
         * unknown, and bytes left after the reason raise IllegalStateException instead.
         */
        override fun lift(errorBuf: RustBuffer): TabsApiException = FfiConverterTypeTabsApiError.lift(errorBuf)
    }
}

/**
 * The calls a tabs store offers; bridgedEngine and newRemoteCommandStore hand back objects of the
 * two kinds whose converters below can wrap a native handle.
 */
interface TabsStoreInterface {
    fun bridgedEngine(): TabsBridgedEngine
    fun closeConnection()
    fun getAll(): List<ClientRemoteTabs>
    fun newRemoteCommandStore(): RemoteCommandStore
    fun registerWithSyncManager()
    /**
     * Takes only tab records; setLocalTabsInfo also takes the windows and tab groups, keyed by id.
     */
    fun setLocalTabs(remoteTabs: List<RemoteTabRecord>)
    fun setLocalTabsInfo(info: LocalTabsInfo)
}

interface TabsBridgedEngineInterface {
    fun lastSync(): Long
    fun setLastSync(lastSync: Long)
    fun syncId(): String?
    fun resetSyncId(): String
    fun ensureCurrentSyncId(newSyncId: String): String
    fun prepareForSync(clientData: String)
    fun syncStarted()
    /**
     * Incoming items arrive as plain strings, and apply returns plain strings, not typed records.
     */
    fun storeIncoming(incoming: List<String>)
    fun apply(): List<String>
    fun setUploaded(lastSync: Long, uploaded: List<TabsGuid>)
    fun syncFinished()
    fun reset()
    fun wipe()
}

/**
 * addRemoteCommandAt takes an explicit timestamp that addRemoteCommand does not; each add, remove
 * and mark-sent call returns a Boolean.
 */
interface RemoteCommandStoreInterface {
    fun addRemoteCommand(deviceId: String, command: RemoteCommand): Boolean
    fun addRemoteCommandAt(deviceId: String, command: RemoteCommand, timestamp: Long): Boolean
    fun removeRemoteCommand(deviceId: String, command: RemoteCommand): Boolean
    fun getUnsentCommands(): List<PendingCommand>
    fun setPendingCommandSent(command: PendingCommand): Boolean
}

/** Objects are lowered as a new handle to the same native object, which the call takes over. */
object FfiConverterTypeTabsStore {
    /**
     * There is no lift here, so this converter cannot rebuild a TabsStore from a handle.
     */
    fun lower(value: TabsStore): Long = value.uniffiCloneHandle()
}

object FfiConverterTypeTabsBridgedEngine {
    /**
     * Wraps the handle with the UniffiWithHandle constructor, so each lift makes a new Kotlin
     * object that adopts that handle.
     */
    fun lift(value: Long): TabsBridgedEngine = TabsBridgedEngine(UniffiWithHandle, value)
    fun lower(value: TabsBridgedEngine): Long = value.uniffiCloneHandle()
}

object FfiConverterTypeRemoteCommandStore {
    fun lift(value: Long): RemoteCommandStore = RemoteCommandStore(UniffiWithHandle, value)
    fun lower(value: RemoteCommandStore): Long = value.uniffiCloneHandle()
}

/**
 * Fields are laid out as title, urlHistory, icon, lastUsed, inactive; read, allocationSize and
 * write must all keep this same order.
 */
object FfiConverterTypeRemoteTabRecord : FfiConverterRustBuffer<RemoteTabRecord> {
    override fun read(buf: ByteBuffer) = RemoteTabRecord(
        FfiConverterString.read(buf),
        FfiConverterSequenceString.INSTANCE.read(buf),
        FfiConverterOptionalString.read(buf),
        FfiConverterLong.read(buf),
        FfiConverterBoolean.read(buf),
    )

    /**
     * Example: title "Home" gives 4 + 3 × 4 = 16 and a null icon gives 1 tag byte; lastUsed and
     * inactive add 8 and 1, so 26 bytes plus urlHistory's bound.
     */
    override fun allocationSize(value: RemoteTabRecord) = FfiConverterString.allocationSize(value.title) +
        FfiConverterSequenceString.INSTANCE.allocationSize(value.urlHistory) +
        FfiConverterOptionalString.allocationSize(value.icon) + 8L + 1L

    override fun write(value: RemoteTabRecord, buf: ByteBuffer) {
        FfiConverterString.write(value.title, buf)
        FfiConverterSequenceString.INSTANCE.write(value.urlHistory, buf)
        FfiConverterOptionalString.write(value.icon, buf)
        FfiConverterLong.write(value.lastUsed, buf)
        // inactive is one byte, 1 or 0; on read, any non-zero byte is true.
        FfiConverterBoolean.write(value.inactive, buf)
    }
}

object FfiConverterTypeWindow : FfiConverterRustBuffer<Window> {
    override fun read(buf: ByteBuffer) = Window(FfiConverterLong.read(buf))
    override fun allocationSize(value: Window) = 8L
    override fun write(value: Window, buf: ByteBuffer) = FfiConverterLong.write(value.lastUsed, buf)
}

object FfiConverterTypeTabGroup : FfiConverterRustBuffer<TabGroup> {
    override fun read(buf: ByteBuffer) = TabGroup(FfiConverterString.read(buf))
    override fun allocationSize(value: TabGroup) = FfiConverterString.allocationSize(value.name)
    override fun write(value: TabGroup, buf: ByteBuffer) = FfiConverterString.write(value.name, buf)
}

/**
 * The three parts go in the order tabs, windows, tabGroups; each map is left to its own converter.
 */
object FfiConverterTypeLocalTabsInfo : FfiConverterRustBuffer<LocalTabsInfo> {
    override fun read(buf: ByteBuffer) = LocalTabsInfo(
        FfiConverterSequenceTypeRemoteTabRecord.INSTANCE.read(buf),
        FfiConverterMapStringTypeWindow.INSTANCE.read(buf),
        FfiConverterMapStringTypeTabGroup.INSTANCE.read(buf),
    )

    /**
     * The bound is just the sum of the three parts' bounds, with no extra header.
     */
    override fun allocationSize(value: LocalTabsInfo) =
        FfiConverterSequenceTypeRemoteTabRecord.INSTANCE.allocationSize(value.tabs) +
            FfiConverterMapStringTypeWindow.INSTANCE.allocationSize(value.windows) +
            FfiConverterMapStringTypeTabGroup.INSTANCE.allocationSize(value.tabGroups)

    override fun write(value: LocalTabsInfo, buf: ByteBuffer) {
        FfiConverterSequenceTypeRemoteTabRecord.INSTANCE.write(value.tabs, buf)
        FfiConverterMapStringTypeWindow.INSTANCE.write(value.windows, buf)
        FfiConverterMapStringTypeTabGroup.INSTANCE.write(value.tabGroups, buf)
    }
}

/**
 * clientId and clientName are both strings, so swapping their order on one side would not fail; it
 * would silently exchange the two fields.
 */
object FfiConverterTypeClientRemoteTabs : FfiConverterRustBuffer<ClientRemoteTabs> {
    override fun read(buf: ByteBuffer) = ClientRemoteTabs(
        FfiConverterString.read(buf),
        FfiConverterString.read(buf),
        FfiConverterSequenceTypeRemoteTabRecord.INSTANCE.read(buf),
        FfiConverterMapStringTypeWindow.INSTANCE.read(buf),
        FfiConverterMapStringTypeTabGroup.INSTANCE.read(buf),
    )

    /**
     * Example: clientId "abc" bounds to 4 + 9 = 13 and clientName "Phone" to 4 + 15 = 19, before
     * the tabs and maps.
     */
    override fun allocationSize(value: ClientRemoteTabs) = FfiConverterString.allocationSize(value.clientId) +
        FfiConverterString.allocationSize(value.clientName) +
        FfiConverterSequenceTypeRemoteTabRecord.INSTANCE.allocationSize(value.remoteTabs) +
        FfiConverterMapStringTypeWindow.INSTANCE.allocationSize(value.windows) +
        FfiConverterMapStringTypeTabGroup.INSTANCE.allocationSize(value.tabGroups)

    override fun write(value: ClientRemoteTabs, buf: ByteBuffer) {
        FfiConverterString.write(value.clientId, buf)
        FfiConverterString.write(value.clientName, buf)
        FfiConverterSequenceTypeRemoteTabRecord.INSTANCE.write(value.remoteTabs, buf)
        FfiConverterMapStringTypeWindow.INSTANCE.write(value.windows, buf)
        FfiConverterMapStringTypeTabGroup.INSTANCE.write(value.tabGroups, buf)
    }
}

/** A 4-byte variant tag, 1 for CloseTab, then the variant's fields. */
object FfiConverterTypeRemoteCommand : FfiConverterRustBuffer<RemoteCommand> {
    /**
     * The tag is a big-endian 4-byte int, as asByteBuffer sets that order. Any tag but 1 throws,
     * and liftFromRustBuffer still frees the buffer.
     */
    override fun read(buf: ByteBuffer): RemoteCommand = when (buf.getInt()) {
        1 -> RemoteCommand.CloseTab(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid enum value, something is very wrong!!")
    }

    override fun allocationSize(value: RemoteCommand) = when (value) {
        is RemoteCommand.CloseTab -> 4L + FfiConverterString.allocationSize(value.url)
    }

    override fun write(value: RemoteCommand, buf: ByteBuffer) = when (value) {
        is RemoteCommand.CloseTab -> {
            // The tag must come before the url, as read takes the tag first to pick the variant.
            buf.putInt(1)
            FfiConverterString.write(value.url, buf)
        }
    }
}

/** timeSent is optional: a tag byte, then the time when present. */
object FfiConverterTypePendingCommand : FfiConverterRustBuffer<PendingCommand> {
    /**
     * After deviceId, command and timeRequested comes the timeSent tag byte; any non-zero tag, not
     * only 1, counts as present.
     */
    override fun read(buf: ByteBuffer) = PendingCommand(
        FfiConverterString.read(buf),
        FfiConverterTypeRemoteCommand.read(buf),
        FfiConverterLong.read(buf),
        if (buf.get().toInt() == 0) null else FfiConverterLong.read(buf),
    )

    /**
     * Example: deviceId "d1" bounds to 10 and CloseTab with url "x" to 4 + 4 + 3 = 11. Then come 8
     * for timeRequested and 1 tag byte: 30 bytes, or 38 when timeSent is set.
     */
    override fun allocationSize(value: PendingCommand) = FfiConverterString.allocationSize(value.deviceId) +
        FfiConverterTypeRemoteCommand.allocationSize(value.command) + 8L + 1L + (if (value.timeSent == null) 0L else 8L)

    override fun write(value: PendingCommand, buf: ByteBuffer) {
        FfiConverterString.write(value.deviceId, buf)
        FfiConverterTypeRemoteCommand.write(value.command, buf)
        FfiConverterLong.write(value.timeRequested, buf)
        // Puts exactly 0 or 1, so the tag byte and the 8 optional bytes match what allocationSize
        // counted.
        buf.put(if (value.timeSent == null) 0 else 1)
        value.timeSent?.let { FfiConverterLong.write(it, buf) }
    }
}

/** A 4-byte variant tag, 1 for SyncException, then its reason. */
object FfiConverterTypeTabsApiError : FfiConverterRustBuffer<TabsApiException> {
    /**
     * Any tag but 1 throws a RuntimeException, so ErrorHandler.lift throws that rather than
     * returning a TabsApiException.
     */
    override fun read(buf: ByteBuffer): TabsApiException = when (buf.getInt()) {
        1 -> TabsApiException.SyncException(FfiConverterString.read(buf))
        else -> throw RuntimeException("invalid error enum value, something is very wrong!!")
    }

    /**
     * Example: reason "bad" bounds to 4 + 4 + 9 = 17 bytes.
     */
    override fun allocationSize(value: TabsApiException) = when (value) {
        is TabsApiException.SyncException -> 4L + FfiConverterString.allocationSize(value.reason)
    }

    override fun write(value: TabsApiException, buf: ByteBuffer) = when (value) {
        is TabsApiException.SyncException -> {
            buf.putInt(1)
            FfiConverterString.write(value.reason, buf)
        }
    }
}
