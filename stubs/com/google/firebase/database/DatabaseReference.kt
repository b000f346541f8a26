// Stands in for Firebase Realtime Database's DatabaseReference: a path in FirebaseDatabase's
// in-memory tree. setValue stores the app's values and beans (through their getters) as maps and
// plain values; listeners hear the value on the main thread, lasting ones again whenever it changes.
package com.google.firebase.database

import android.os.Handler
import android.os.Looper
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.lang.reflect.Modifier

class DatabaseReference internal constructor(
    private val database: FirebaseDatabase,
    private val path: List<String>
) {
    val key: String? get() = path.lastOrNull()

    fun child(pathString: String): DatabaseReference =
        DatabaseReference(database, path + pathString.split('/').filter { it.isNotEmpty() })

    fun setValue(value: Any?): Task<Void> {
        val changed = synchronized(database) {
            val watched = database.listeners.filter { (_, ref) -> ref.isOnPathOf(this) || isOnPathOf(ref) }
                .map { (listener, ref) -> Triple(listener, ref, ref.read()) }
            database.root = put(database.root, path, toStored(value))
            watched.filter { (_, ref, before) -> ref.read() != before }
        }
        changed.forEach { (listener, ref) -> ref.post(listener) }
        return Tasks.forResult(null)
    }

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        synchronized(database) { database.listeners[listener] = this }
        post(listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) = post(listener)

    fun removeEventListener(listener: ValueEventListener) {
        synchronized(database) { database.listeners.remove(listener) }
    }

    private fun isOnPathOf(other: DatabaseReference) =
        path.size <= other.path.size && other.path.subList(0, path.size) == path

    private fun read(): Any? = synchronized(database) {
        path.fold(database.root) { node, key -> (node as? Map<*, *>)?.get(key) }
    }

    private fun post(listener: ValueEventListener) {
        val snapshot = DataSnapshot(key, read())
        Handler(Looper.getMainLooper()).post { listener.onDataChange(snapshot) }
    }

    /** A copy of node with value at keys; empty maps are dropped, so the result is null when nothing is left. */
    private fun put(node: Any?, keys: List<String>, value: Any?): Any? {
        if (keys.isEmpty()) return value
        val map = (node as? Map<*, *>)?.let { LinkedHashMap<Any?, Any?>(it) } ?: LinkedHashMap()
        val child = put(map[keys[0]], keys.drop(1), value)
        if (child == null) map.remove(keys[0]) else map[keys[0]] = child
        return map.ifEmpty { null }
    }
}

/** The stored form of a value: String, Long, Double, Boolean, or a map of them; beans map their getters and public fields. */
internal fun toStored(value: Any?): Any? = when (value) {
    null, is String, is Boolean -> value
    is Int, is Long, is Short, is Byte -> (value as Number).toLong()
    is Number -> value.toDouble()
    is Char, is Enum<*> -> value.toString()
    is Map<*, *> -> storedMap(value.entries.map { (k, v) -> k.toString() to v })
    is Collection<*> -> storedMap(value.mapIndexed { i, v -> i.toString() to v })
    else -> storedMap(
        value.javaClass.methods.filter { it.parameterTypes.isEmpty() && !Modifier.isStatic(it.modifiers) && it.declaringClass != Any::class.java }
            .mapNotNull { m -> propertyName(m.name, m.returnType)?.let { it to m.invoke(value) } } +
            value.javaClass.fields.filter { !Modifier.isStatic(it.modifiers) }.map { it.name to it.get(value) }
    )
}

private fun storedMap(entries: List<Pair<String, Any?>>): Map<String, Any>? =
    entries.mapNotNull { (k, v) -> toStored(v)?.let { k to it } }.toMap().ifEmpty { null }

private fun propertyName(method: String, type: Class<*>): String? = when {
    method.startsWith("get") && method.length > 3 -> method.substring(3)
    method.startsWith("is") && method.length > 2 && (type == Boolean::class.java || type == Boolean::class.javaObjectType) -> method.substring(2)
    else -> null
}?.replaceFirstChar { it.lowercase() }
