/*
 * Stand-in for the native Nimbus library (a device library that cannot be had here): the
 * functions that the bindings call, over the in-memory model in NimbusStandIn.kt.
 * Calling convention: the arguments lie in 8-byte slots of the Memory in parameter order (a
 * RustBuffer takes 3 slots); the results overwrite it from offset 0: the status (a code slot and
 * a 3-slot error RustBuffer), then the value. Errors are code 1 with the error converter's
 * buffer, internal failures code 2 with a message. Buffers allocated here are kept until freed;
 * objects live in a handle table (a method consumes the cloned handle of its receiver).
 */
package org.mozilla.experiments.nimbus.internal

import com.sun.jna.Memory
import com.sun.jna.Pointer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

object UniffiLib {
    val CLEANER: UniffiCleaner = UniffiCleaner.create()

    private val buffers = ConcurrentHashMap<Long, Memory>()
    private val handles = ConcurrentHashMap<Long, Any>()
    private val lastHandle = AtomicLong(0)
    private val optionalHandle = FfiConverterOptional(FfiConverterLong)

    fun uniffi_ptr_nimbus_rustbuffer_alloc(memory: Memory) {
        val size = memory.getLong(0)
        val data = Memory(maxOf(size, 1L))
        buffers[Pointer.nativeValue(data)] = data
        UniffiFfiSerializerRustBuffer.write(UniffiBufferCursor(memory), RustBuffer(size, size, data))
    }

    fun uniffi_ptr_nimbus_rustbuffer_free(memory: Memory) {
        val buffer = UniffiFfiSerializerRustBuffer.read(UniffiBufferCursor(memory))
        buffers.remove(Pointer.nativeValue(buffer.data))?.close()
    }

    private fun insert(obj: Any): Long = lastHandle.incrementAndGet().also { handles[it] = obj }

    private fun clone(memory: Memory) {
        val obj = handles.getValue(memory.getLong(0))
        UniffiFfiSerializerHandle.write(UniffiBufferCursor(memory), insert(obj))
    }

    private fun free(memory: Memory) {
        val obj = handles.remove(memory.getLong(0))
        // The client's last handle gone: the app's objects that it held are released.
        if (obj is NimbusState && !handles.containsValue(obj)) obj.release()
    }

    private class Args(memory: Memory) {
        val cursor = UniffiBufferCursor(memory)
        fun long() = UniffiFfiSerializerLong.read(cursor)
        fun bool() = FfiConverterBoolean.lift(UniffiFfiSerializerByte.read(cursor))
        fun buffer() = UniffiFfiSerializerRustBuffer.read(cursor)
        fun string() = FfiConverterString.lift(buffer())
        fun optionalString() = FfiConverterOptionalString.lift(buffer())
        fun <T> take(): T = @Suppress("UNCHECKED_CAST") (handles.remove(long()) as T)
    }

    // Reads the arguments, runs the call, and writes the status and the result from offset 0.
    @Synchronized
    private fun call(memory: Memory, body: Args.() -> Any?) {
        val out = UniffiBufferCursor(memory)
        try {
            val result = Args(memory).body()
            UniffiFfiSerializerUniffiRustCallStatus.write(out, UniffiRustCallStatus(0, RustBuffer.default()))
            when (result) {
                is RustBuffer -> UniffiFfiSerializerRustBuffer.write(out, result)
                is Long -> UniffiFfiSerializerLong.write(out, result)
                is Boolean -> UniffiFfiSerializerByte.write(out, FfiConverterBoolean.lower(result))
            }
        } catch (e: NimbusException) {
            UniffiFfiSerializerUniffiRustCallStatus.write(out, UniffiRustCallStatus(1, FfiConverterTypeNimbusError.lower(e)))
        } catch (e: Exception) {
            UniffiFfiSerializerUniffiRustCallStatus.write(out, UniffiRustCallStatus(2, FfiConverterString.lower(e.toString())))
        }
    }

    private fun Args.client(): NimbusState = take()

    private fun events(list: List<EnrollmentChangeEvent>) = FfiConverterSequenceTypeEnrollmentChangeEvent.INSTANCE.lower(list)

    fun uniffi_ptr_nimbus_fn_constructor_nimbusclient_new(memory: Memory) = call(memory) {
        val appContext = FfiConverterTypeAppContext.lift(buffer())
        val recordedContext = optionalHandle.lift(buffer())
        // The list of strings here and the server settings below are read only to step past their
        // slots, then dropped, so nothing the native Nimbus client does with them happens in this
        // stub.
        FfiConverterSequenceString.lift(buffer())
        val dbpath = string()
        val metricsHandler = long()
        val geckoPrefHandler = optionalHandle.lift(buffer())
        FfiConverterOptionalTypeNimbusServerSettings.lift(buffer())
        insert(NimbusState(appContext, recordedContext, dbpath, metricsHandler, geckoPrefHandler))
    }

    fun uniffi_ptr_nimbus_fn_clone_nimbusclient(memory: Memory) = clone(memory)

    fun uniffi_ptr_nimbus_fn_free_nimbusclient(memory: Memory) = free(memory)

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_advance_event_time(memory: Memory) = call(memory) { client().advanceEventTime(long()) }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_apply_pending_experiments(memory: Memory) = call(memory) { events(client().applyPendingExperiments()) }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_clear_events(memory: Memory) = call(memory) { client().clearEvents() }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_create_string_helper(memory: Memory) = call(memory) {
        insert(StringHelperState(client().helperContext(FfiConverterOptionalTypeJsonObject.lift(buffer()))))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_create_targeting_helper(memory: Memory) = call(memory) {
        insert(TargetingHelperState(client().helperContext(FfiConverterOptionalTypeJsonObject.lift(buffer()))))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_dump_state_to_log(memory: Memory) = call(memory) { client().dumpStateToLog() }

    // No server is contacted: a fetch succeeds with nothing new.
    fun uniffi_ptr_nimbus_fn_method_nimbusclient_fetch_experiments(memory: Memory) = call(memory) { client() }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_get_active_experiments(memory: Memory) = call(memory) {
        FfiConverterSequenceTypeEnrolledExperiment.INSTANCE.lower(client().activeExperiments())
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_get_available_experiments(memory: Memory) = call(memory) {
        FfiConverterSequenceTypeAvailableExperiment.INSTANCE.lower(client().availableExperiments())
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_branch(memory: Memory) = call(memory) {
        FfiConverterOptionalString.lower(client().experimentBranch(string()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_branches(memory: Memory) = call(memory) {
        FfiConverterSequenceTypeExperimentBranch.INSTANCE.lower(client().experimentBranches(string()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_get_experiment_participation(memory: Memory) = call(memory) { client().experimentParticipation }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_get_feature_config_variables(memory: Memory) = call(memory) {
        FfiConverterOptionalString.lower(client().featureConfigVariables(string()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_get_previous_gecko_pref_states(memory: Memory) = call(memory) {
        FfiConverterOptionalSequenceTypePreviousGeckoPrefState.lower(client().previousGeckoPrefStates(string()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_get_rollout_participation(memory: Memory) = call(memory) { client().rolloutParticipation }

    // The state lives in memory from the start: there is nothing to load.
    fun uniffi_ptr_nimbus_fn_method_nimbusclient_initialize(memory: Memory) = call(memory) { client() }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_is_fetch_enabled(memory: Memory) = call(memory) { client().fetchEnabled }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_opt_in_with_branch(memory: Memory) = call(memory) {
        val client = client()
        events(client.optInWithBranch(string(), string()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_opt_out(memory: Memory) = call(memory) { events(client().optOut(string())) }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_record_event(memory: Memory) = call(memory) {
        val client = client()
        client.recordEvent(string(), 0L, long())
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_record_feature_exposure(memory: Memory) = call(memory) {
        val client = client()
        client.recordFeatureExposure(string(), optionalString())
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_record_malformed_feature_config(memory: Memory) = call(memory) {
        val client = client()
        client.recordMalformedFeatureConfig(string(), string())
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_record_past_event(memory: Memory) = call(memory) {
        val client = client()
        client.recordEvent(string(), long(), long())
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_register_previous_gecko_pref_states(memory: Memory) = call(memory) {
        val client = client()
        client.registerPreviousGeckoPrefStates(FfiConverterSequenceTypeGeckoPrefState.INSTANCE.lift(buffer()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_reset_enrollments(memory: Memory) = call(memory) { client().resetEnrollments() }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_reset_telemetry_identifiers(memory: Memory) = call(memory) { events(client().resetTelemetryIdentifiers()) }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_set_experiment_participation(memory: Memory) = call(memory) {
        val client = client()
        events(client.setParticipation(rollouts = false, enabled = bool()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_set_experiments_locally(memory: Memory) = call(memory) {
        val client = client()
        client.setExperimentsLocally(string())
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_set_fetch_enabled(memory: Memory) = call(memory) {
        val client = client()
        client.fetchEnabled = bool()
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_set_rollout_participation(memory: Memory) = call(memory) {
        val client = client()
        events(client.setParticipation(rollouts = true, enabled = bool()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusclient_unenroll_for_gecko_pref(memory: Memory) = call(memory) {
        val client = client()
        events(client.unenrollForGeckoPref(FfiConverterTypeGeckoPrefState.lift(buffer()), FfiConverterTypePrefUnenrollReason.lift(buffer())))
    }

    fun uniffi_ptr_nimbus_fn_clone_nimbusstringhelper(memory: Memory) = clone(memory)

    fun uniffi_ptr_nimbus_fn_free_nimbusstringhelper(memory: Memory) = free(memory)

    fun uniffi_ptr_nimbus_fn_method_nimbusstringhelper_get_uuid(memory: Memory) = call(memory) {
        FfiConverterOptionalString.lower(take<StringHelperState>().getUuid(string()))
    }

    fun uniffi_ptr_nimbus_fn_method_nimbusstringhelper_string_format(memory: Memory) = call(memory) {
        val helper = take<StringHelperState>()
        FfiConverterString.lower(helper.stringFormat(string(), optionalString()))
    }

    fun uniffi_ptr_nimbus_fn_clone_nimbustargetinghelper(memory: Memory) = clone(memory)

    fun uniffi_ptr_nimbus_fn_free_nimbustargetinghelper(memory: Memory) = free(memory)

    fun uniffi_ptr_nimbus_fn_method_nimbustargetinghelper_eval_jexl(memory: Memory) = call(memory) {
        take<TargetingHelperState>().evalJexl(string())
    }

    fun uniffi_ptr_nimbus_fn_method_nimbustargetinghelper_eval_jexl_debug(memory: Memory) = call(memory) {
        FfiConverterString.lower(take<TargetingHelperState>().evalJexlDebug(string()))
    }
}
