/*
 * Turns a target's URL template into a concrete link by substituting placeholders with data from a
 * current and an original position.
 */
package ru.lorlavio.bblink.linking

import ru.lorlavio.bblink.Position
import ru.lorlavio.bblink.Target
import ru.lorlavio.bblink.changeset

class RevisionLink(val target: Target) {

    constructor(name: String, url: String) : this(Target(name, url))

    fun linkFor(currentPosition: Position, originalPosition: Position): String {
        val cfile = currentPosition.path
        val cline = currentPosition.line
        val cchangeSet = currentPosition.revision?.changeset()
        val ofile = originalPosition.path
        val oline = originalPosition.line
        val ochangeSet = originalPosition.revision?.changeset()
        return target.url
                .replace("\$c-rev", cchangeSet ?: "null")
                .replace("\$c-path", cfile)
                .replace("\$c-fname", cfile.fileName())
                .replace("\$c-line", cline.toString())
                .replace("\$o-rev", ochangeSet ?: "null")
                .replace("\$o-path", ofile)
                .replace("\$o-line", oline.toString())
    }

    /**
     * Keeps the text after the last slash, so "a/b.kt" gives "b.kt"; a path without a slash is
     * returned whole.
     */
    private fun String.fileName(): String {
        val sep = lastIndexOf("/")
        return if (sep >= 0) substring(sep + 1) else this
    }

}
