/*
 * A named URL template, mutable with defaults for XML serialization.
 */
package ru.lorlavio.bblink

data class Target(
        var name: String = "",
        var url: String = ""
)
