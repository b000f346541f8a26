// Stands in for Firebase Realtime Database's DataSnapshot: the value found at a path of
// FirebaseDatabase's in-memory tree, read back as plain values or as the app's beans (no-argument
// constructor, then a setter or field for each stored name).
package com.google.firebase.database

class DataSnapshot internal constructor(val key: String?, private val value: Any?) {
    fun exists() = value != null

    fun <T> getValue(valueType: Class<T>): T? = fromStored(value, valueType)
}

@Suppress("UNCHECKED_CAST")
private fun <T> fromStored(value: Any?, type: Class<T>): T? {
    if (value == null) return null
    val boxed = (type as Class<Any>).kotlin.javaObjectType
    val result: Any = when {
        boxed.isInstance(value) -> value
        value is Number && Number::class.java.isAssignableFrom(boxed) -> when (boxed) {
            Int::class.javaObjectType -> value.toInt()
            Long::class.javaObjectType -> value.toLong()
            Float::class.javaObjectType -> value.toFloat()
            Short::class.javaObjectType -> value.toShort()
            Byte::class.javaObjectType -> value.toByte()
            else -> value.toDouble()
        }
        // Numbers and booleans become text here, where Firebase's mapper throws DatabaseException
        // for any non-string value.
        boxed == String::class.java && value !is Map<*, *> -> value.toString()
        // Matches by toString and throws NoSuchElementException when none matches; Firebase
        // matches the constant's name, throwing DatabaseException.
        boxed.isEnum -> boxed.enumConstants.first { it.toString() == value }
        boxed.isAssignableFrom(List::class.java) && value is Map<*, *> -> value.values.toList()
        value is Map<*, *> -> toBean(value, boxed)
        else -> throw IllegalArgumentException("Can't convert $value to ${type.name}")
    }
    return result as T
}

private fun <T> toBean(map: Map<*, *>, type: Class<T>): T {
    val bean = type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
    for ((key, value) in map) {
        val name = key.toString()
        val setter = type.methods.firstOrNull { it.name == "set" + name.replaceFirstChar { c -> c.uppercase() } && it.parameterTypes.size == 1 }
        if (setter != null) {
            setter.invoke(bean, fromStored(value, setter.parameterTypes[0]))
        } else {
            generateSequence<Class<*>>(type) { it.superclass }
                .mapNotNull { c -> c.declaredFields.firstOrNull { it.name == name } }.firstOrNull()
                ?.let { it.isAccessible = true; it.set(bean, fromStored(value, it.type)) }
        }
    }
    return bean
}
