// Small working replacement for the Firebase Realtime Database (a server that can't be reached here): one in-memory
// JSON tree per process with real value listeners, called on the main looper as Firebase calls them. Model objects
// are stored as trees and read back through Gson. Only the members the app calls.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
import com.google.gson.JsonElement
import java.util.TreeMap

class FirebaseDatabase private constructor() {

    private class Registration(val path: List<String>, val listener: ValueEventListener, val single: Boolean)

    private val root = TreeMap<String, Any>(KEY_ORDER)
    private val registrations = mutableListOf<Registration>()
    private val main by lazy { Handler(Looper.getMainLooper()) }

    fun getReference(path: String): DatabaseReference = DatabaseReference(this, segments(path))

    internal fun addListener(path: List<String>, listener: ValueEventListener, single: Boolean) {
        val registration = Registration(path, listener, single)
        val value = synchronized(this) {
            registrations.add(registration)
            read(path)
        }
        deliver(registration, value)
    }

    internal fun removeListener(path: List<String>, listener: ValueEventListener) {
        synchronized(this) { registrations.removeAll { it.listener === listener && it.path == path } }
    }

    /** Writes [value] (null removes) at [path], then tells each listener whose data changed. */
    internal fun write(path: List<String>, value: Any?) {
        val tree = toTree(value)
        val changed = synchronized(this) {
            val related = registrations.filter { related(it.path, path) }
            val before = related.map { read(it.path) }
            put(path, tree)
            related.mapIndexedNotNull { i, r -> read(r.path).takeIf { it != before[i] }?.let { r to it } }
        }
        changed.forEach { (registration, now) -> deliver(registration, now) }
    }

    private fun deliver(registration: Registration, value: Any?) {
        main.post {
            val live = synchronized(this) {
                registration in registrations && (!registration.single || registrations.remove(registration))
            }
            // Listeners here never get onCancelled, because no security rules are checked;
            // Firebase calls it when a read is denied.
            if (live) registration.listener.onDataChange(DataSnapshot(registration.path.lastOrNull(), value))
        }
    }

    private fun related(a: List<String>, b: List<String>): Boolean {
        val n = minOf(a.size, b.size)
        return a.subList(0, n) == b.subList(0, n)
    }

    private fun read(path: List<String>): Any? {
        var node: Any? = root
        for (key in path) node = (node as? Map<*, *>)?.get(key) ?: return null
        return copy(node)
    }

    @Suppress("UNCHECKED_CAST")
    private fun put(path: List<String>, value: Any?) {
        if (path.isEmpty()) {
            root.clear()
            (value as? Map<String, Any>)?.let { root.putAll(it) }
            return
        }
        val parents = mutableListOf<TreeMap<String, Any>>(root)
        for (key in path.dropLast(1)) {
            val next = parents.last()[key] as? TreeMap<String, Any> ?: TreeMap<String, Any>(KEY_ORDER)
            parents.last()[key] = next
            parents.add(next)
        }
        if (value == null) parents.last().remove(path.last()) else parents.last()[path.last()] = value
        // Firebase keeps no empty nodes.
        for (i in parents.size - 1 downTo 1) if (parents[i].isEmpty()) parents[i - 1].remove(path[i - 1])
    }

    companion object {
        private val shared by lazy { FirebaseDatabase() }

        @JvmStatic
        fun getInstance(): FirebaseDatabase = shared

        internal val gson = Gson()

        /** Firebase's child order: keys that are 32-bit integers first, by number; then the rest, by text. */
        internal val KEY_ORDER = Comparator<String> { a, b ->
            val x = a.toIntOrNull()
            val y = b.toIntOrNull()
            when {
                x != null && y != null -> x.compareTo(y)
                x != null -> -1
                y != null -> 1
                else -> a.compareTo(b)
            }
        }

        internal fun segments(path: String) = path.split("/").filter { it.isNotEmpty() }

        internal fun copy(node: Any?): Any? =
            if (node is Map<*, *>) node.entries.associateTo(TreeMap<String, Any>(KEY_ORDER)) { it.key as String to copy(it.value)!! }
            else node

        /** Turns a value into the tree's form: Long, Double, Boolean, String or a map of children; null when empty. */
        internal fun toTree(value: Any?): Any? = when (value) {
            null -> null
            is String, is Boolean -> value
            is Int, is Long, is Short, is Byte -> (value as Number).toLong()
            is Float, is Double -> (value as Number).toDouble()
            is Map<*, *> -> node(value.entries.map { it.key.toString() to it.value })
            is Collection<*> -> node(value.mapIndexed { i, v -> i.toString() to v })
            is Array<*> -> node(value.mapIndexed { i, v -> i.toString() to v })
            is JsonElement -> fromJson(value)
            else -> fromJson(gson.toJsonTree(value))
        }

        private fun node(children: List<Pair<String, Any?>>): Any? {
            val map = TreeMap<String, Any>(KEY_ORDER)
            children.forEach { (k, v) -> toTree(v)?.let { map[k] = it } }
            // An empty map becomes null, so writing {} or [] removes the node, as Firebase does.
            return map.ifEmpty { null }
        }

        private fun fromJson(json: JsonElement): Any? = when {
            json.isJsonNull -> null
            json.isJsonObject -> node(json.asJsonObject.entrySet().map { it.key to it.value })
            json.isJsonArray -> node(json.asJsonArray.mapIndexed { i, v -> i.toString() to v })
            json.asJsonPrimitive.isBoolean -> json.asBoolean
            json.asJsonPrimitive.isString -> json.asString
            else -> json.asBigDecimal.let { n ->
                if (n.stripTrailingZeros().scale() <= 0) n.toLong() else n.toDouble()
            }
        }
    }
}
