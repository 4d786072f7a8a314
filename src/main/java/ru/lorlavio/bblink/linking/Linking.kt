package ru.lorlavio.bblink.linking

import com.intellij.dvcs.repo.VcsRepositoryManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader

fun getRepos(project: Project): List<BBLinkRepo> {
    val manager = VcsRepositoryManager.getInstance(project)
    // Each root contributes one repo per entry of its [paths] section.
    return manager.repositories.map { it.root }.flatMap { r: VirtualFile ->
        try {
            // Roots without .hg/hgrc contribute nothing.
            r.findChild(".hg")?.findChild("hgrc")?.let { hgrc ->
                BufferedReader(InputStreamReader(hgrc.inputStream, "UTF8")).use {
                    val lineIterator = it.lineSequence().iterator()
                    // skip everything up to the [paths] section
                    while (lineIterator.hasNext() && !lineIterator.next().contains("[paths]")) {
                    }
                    // Without a [paths] header the iterator is exhausted, giving an empty list.
                    val lines = ArrayList<String>()
                    // collect the section's entries until an empty line or the next section; comments
                    // and lines without "=" are skipped
                    while (lineIterator.hasNext()) {
                        val next = lineIterator.next()
                        if (next.isEmpty() || next.startsWith("[")) break
                        if (!next.startsWith("#") && !next.startsWith(";") && next.contains("=")) lines.add(next)
                    }
                    lines.map { repLine -> BBLinkRepo(repLine) }
                }
            } ?: emptyList()
        } catch (ioe: IOException) {
            // Rethrown unchecked, so one unreadable hgrc aborts the whole list.
            throw RuntimeException(ioe)
        }
    }
}
