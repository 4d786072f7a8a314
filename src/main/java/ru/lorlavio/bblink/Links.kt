/*
 * Maps an editor line to positions in Mercurial history by annotating the file with the project's
 * VCS annotation provider. getOriginalPosition finds the revision that last changed the line, the
 * line's number in that revision and the file's path there. getCurrentPosition uses the
 * annotation's current revision instead. Both read private fields of the annotation by reflection,
 * so they only work when the provider returns an HgAnnotation, and each call annotates the file
 * again.
 */
package ru.lorlavio.bblink

import com.intellij.openapi.project.Project
import com.intellij.openapi.vcs.ProjectLevelVcsManager
import com.intellij.openapi.vcs.annotate.FileAnnotation
import com.intellij.openapi.vcs.history.VcsRevisionNumber
import com.intellij.openapi.vfs.VirtualFile
import org.zmlx.hg4idea.HgFile
import org.zmlx.hg4idea.HgRevisionNumber
import org.zmlx.hg4idea.provider.annotate.HgAnnotation
import org.zmlx.hg4idea.provider.annotate.HgAnnotationLine
import org.zmlx.hg4idea.util.HgUtil

class Links(
        private val project: Project,
        private val settings: LinksSettings,
        private val manager: ProjectLevelVcsManager) {

    fun getOriginalPosition(file: VirtualFile, line: Int): Position? {
        val f = fileAnnotation(file)

        // A locally added line has no revision, so it has no original position.
        val revNumber = f.getLineRevisionNumber(line) ?: return null

        val lineOrig = originalLine(f, line)
        val relativePath = fileNameAtRevision(f, revNumber)

        return Position(relativePath!!, lineOrig, revNumber)
    }

    fun getCurrentPosition(file: VirtualFile, line: Int): Position {
        val f = fileAnnotation(file)
        return Position(fileNameAtRevision(f, f.currentRevision)!!, line + 1, f.currentRevision)
    }

    private fun fileAnnotation(file: VirtualFile): FileAnnotation {
        val vcs = manager.getVcsFor(file)!!
        val annotationProvider = vcs.annotationProvider!!
        return annotationProvider.annotate(file)
    }

    // Reads the annotated file from the private field of the hg annotation
    private fun fileNameAtRevision(f: FileAnnotation, revisionNumber: VcsRevisionNumber?): String? {
        val field = f.javaClass.getDeclaredField("myFile")
        field.isAccessible = true
        val file = field.get(f) as HgFile
        // The cast requires a Mercurial revision; the result is the file's path at that revision,
        // relative to its repository.
        return HgUtil.getFileNameInTargetRevision(f.project, revisionNumber as HgRevisionNumber, file).relativePath
    }

    // Reads the line number in the original revision from the private annotation lines
    @Suppress("UNCHECKED_CAST")
    private fun originalLine(f: FileAnnotation, line: Int): Int {
        val field = f.javaClass.getDeclaredField("myLines")
        field.isAccessible = true
        val lines = field.get(f) as List<HgAnnotationLine>
        // Uses the same zero-based index as getLineRevisionNumber; the LINE field holds the line's
        // number in its originating revision.
        return lines[line].get(HgAnnotation.FIELD.LINE) as Int
    }

}
