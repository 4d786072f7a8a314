package ru.lorlavio.bblink.ui

import com.intellij.ide.BrowserUtil
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.vcs.ProjectLevelVcsManager
import com.intellij.openapi.vcs.actions.VcsContextFactory
import ru.lorlavio.bblink.Links
import ru.lorlavio.bblink.linking.RevisionLink

class RevisionLinkAction(val revisionLink: RevisionLink) : AnAction(revisionLink.target.name) {
    override fun actionPerformed(e: AnActionEvent?) {
        e?.run {
            val context = VcsContextFactory.SERVICE.getInstance().createContextOn(this)
            val editor = context.editor
            // Throws if the event has no selected file or project.
            val file = context.selectedFile!!
            val project = context.project!!
            // A file outside any VCS root has nothing to link to.
            if (ProjectLevelVcsManager.getInstance(project).getVcsFor(file) == null) return@run
            // Only the first caret counts; the line is zero-based.
            val line = editor.caretModel.allCarets[0].logicalPosition.line
            val links = project.getComponent(Links::class.java)!!
            val currentPosition = links.getCurrentPosition(file, line)
            // The link is built from both the current position and the original position of the
            // line; a locally added line has no original position, so no link opens.
            val link = revisionLink.linkFor(currentPosition, links.getOriginalPosition(file, line) ?: return@run)
            BrowserUtil.browse(link)
        }
    }


}
