/*
 * Highlights each occurrence, in plain-text files, of every substitution key stored on the file's
 * document under LINK_SUBSTITUTION_KEY, styling it as a keyword with the mapped value as the
 * annotation message.
 */
package ru.lorlavio.bblink.ui

import com.intellij.lang.annotation.AnnotationHolder
import com.intellij.lang.annotation.Annotator
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors
import com.intellij.openapi.util.TextRange
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiPlainText

class LinkAnnotator : Annotator {
    override fun annotate(psiElement: PsiElement, annotationHolder: AnnotationHolder) {
        if (psiElement is PsiPlainText) {
            val text = psiElement.text
            val doc = psiElement.containingFile.let { PsiDocumentManager.getInstance(it.project).getDocument(it) }
            val subs = doc?.getUserData(LINK_SUBSTITUTION_KEY)
            subs?.forEach {
                it.key.allIndexesLazy(text).forEach { s -> annotationHolder.createInfoAnnotation(TextRange.create(s, s + it.key.length), it.value).textAttributes = DefaultLanguageHighlighterColors.KEYWORD }
            }

        }
    }

    /**
     * Yields each start index of this string in text and resumes after the previous match, so
     * matches never overlap: "aa" in "aaaa" gives 0 and 2.
     */
    private fun String.allIndexesLazy(text: String) =
        generateSequence(text.indexOf(this).takeIf { it > -1 }) { previous ->
            text.indexOf(this, previous + length).takeIf { it >= 0 }
        }
}
