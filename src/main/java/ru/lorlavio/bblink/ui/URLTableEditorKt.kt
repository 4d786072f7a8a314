@file:JvmName("URLTableEditorKt")

package ru.lorlavio.bblink.ui

import com.intellij.openapi.util.Key

/**
 * Key for the placeholder map stored on the dialog's document.
 */
val LINK_SUBSTITUTION_KEY = Key.create<Map<String, String>>("link substitutions")
/**
 * Placeholder to description. The legend lists them in this insertion order.
 */
val substitutions = mapOf("\$c-rev" to "revision number", "\$c-path" to "path to file", "\$c-fname" to "filename in revision", "\$c-line" to "line num in revision",
        "\$o-rev" to "original revision", "\$o-path" to "original path", "\$o-line" to "original line number ")
