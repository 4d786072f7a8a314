package ru.lorlavio.bblink

import com.intellij.openapi.vcs.history.VcsRevisionNumber

/**
 * Path and line identify a position at the given revision.
 */
data class Position(
        val path: String,
        val line: Int,
        val revision: VcsRevisionNumber?
)

/**
 * The changeset part of a "rev:changeset" revision string.
 */
fun VcsRevisionNumber.changeset(): String = asString().split(":")[1]
