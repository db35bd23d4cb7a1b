// Small working replacement for the Firebase Realtime Database's snapshot (see FirebaseDatabase.kt): the data at one
// path when it was read.
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, val value: Any?) {

    val children: Iterable<DataSnapshot>
        get() = (value as? Map<*, *>)?.map { DataSnapshot(it.key as String, it.value) } ?: emptyList()

    fun child(path: String): DataSnapshot {
        val keys = FirebaseDatabase.segments(path)
        var node: Any? = value
        for (key in keys) node = (node as? Map<*, *>)?.get(key)
        return DataSnapshot(keys.lastOrNull() ?: key, node)
    }

    fun hasChild(path: String): Boolean = child(path).value != null

    fun hasChildren(): Boolean = (value as? Map<*, *>)?.isNotEmpty() == true

    /** The data as [valueType] (a model class is filled from the tree through Gson); null when there is none. */
    fun <T> getValue(valueType: Class<T>): T? =
        value?.let { FirebaseDatabase.gson.fromJson(FirebaseDatabase.gson.toJsonTree(it), valueType) }
}
