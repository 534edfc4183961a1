/*
 * Wraps an Apollo JsonWriter and forwards every call unchanged, except Upload values, which are
 * stored in values under the writer's current path while a JSON null is written in their place.
 * The caller gets ordinary JSON output plus a separate map of uploads keyed by where they
 * appeared.
 */
package json.writer

import com.apollographql.apollo3.api.Upload
import com.apollographql.apollo3.api.json.JsonNumber
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writer wrapper that records the node values written through it, keyed by their path,
 * and writes a null in their place
 */
class RecordingJsonWriter(private val wrappedWriter: JsonWriter) : JsonWriter by wrappedWriter {
    /**
     * Keys are the wrapped writer's path at the moment of the write; a second upload at the same
     * path replaces the first.
     */
    val values = mutableMapOf<String, Upload>()

    /**
     * The overrides return this wrapper rather than the wrapped writer, so chained calls keep
     * passing through the Upload interception.
     */
    override fun value(value: String) = apply { wrappedWriter.value(value) }
    override fun value(value: Boolean) = apply { wrappedWriter.value(value) }
    override fun beginArray() = apply { wrappedWriter.beginArray() }
    override fun endArray() = apply { wrappedWriter.endArray() }
    override val path: String get() = wrappedWriter.path
    override fun beginObject() = apply { wrappedWriter.beginObject() }
    override fun endObject() = apply { wrappedWriter.endObject() }
    override fun name(name: String) = apply { wrappedWriter.name(name) }
    override fun nullValue() = apply { wrappedWriter.nullValue() }
    override fun value(value: Double) = apply { wrappedWriter.value(value) }
    override fun value(value: Int) = apply { wrappedWriter.value(value) }
    override fun value(value: Long) = apply { wrappedWriter.value(value) }

    override fun value(value: Upload) = apply {
        // The path is read before nullValue, so the key names this value's position and not the
        // position left after writing it.
        values[wrappedWriter.path] = value
        wrappedWriter.nullValue()
    }

    override fun value(value: JsonNumber) = apply { wrappedWriter.value(value) }
}
