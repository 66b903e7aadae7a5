package com.eldara.saf_stream

import io.flutter.plugin.common.EventChannel
import java.io.IOException
import java.io.InputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Streams a file to the Dart listener: skips the first [start] bytes, sends the rest in chunks of
 * at most [bufferSize] bytes, then ends the stream. The file is read off the main thread; the sink
 * is called on the main thread, as Flutter requires.
 */
class ReadFileHandler(
    private val inStream: InputStream,
    private val bufferSize: Int,
    private val start: Long
) : EventChannel.StreamHandler {
    private var job: Job? = null

    override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
        val reader = CustomReadStream(inStream, bufferSize)
        job = CoroutineScope(Dispatchers.IO).launch {
            try {
                reader.inStream.use { stream ->
                    var toSkip = start
                    while (toSkip > 0) {
                        val skipped = stream.skip(toSkip)
                        if (skipped <= 0) break
                        toSkip -= skipped
                    }
                    var read = stream.read(reader.buffer)
                    while (read > 0) {
                        val chunk = reader.buffer.copyOf(read)
                        withContext(Dispatchers.Main) { events.success(chunk) }
                        read = stream.read(reader.buffer)
                    }
                }
            } catch (e: IOException) {
                withContext(Dispatchers.Main) { events.error("ReadError", e.message, null) }
            }
            withContext(Dispatchers.Main) { events.endOfStream() }
        }
    }

    override fun onCancel(arguments: Any?) {
        job?.cancel()
        inStream.close()
    }
}
