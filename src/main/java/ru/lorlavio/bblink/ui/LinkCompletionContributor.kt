/*
 * Offers basic completion at any element of the substitution keys stored under
 * LINK_SUBSTITUTION_KEY on the document behind the completed file, showing each key's value as
 * grey type text. A file with no document, or a document without that user data, adds no items.
 */
package ru.lorlavio.bblink.ui

import com.intellij.codeInsight.completion.CompletionContributor
import com.intellij.codeInsight.completion.CompletionParameters
import com.intellij.codeInsight.completion.CompletionProvider
import com.intellij.codeInsight.completion.CompletionResultSet
import com.intellij.codeInsight.completion.CompletionType
import com.intellij.codeInsight.lookup.AutoCompletionPolicy
import com.intellij.codeInsight.lookup.LookupElementBuilder
import com.intellij.patterns.PlatformPatterns
import com.intellij.psi.PsiDocumentManager
import com.intellij.util.ProcessingContext

class LinkCompletionContributor : CompletionContributor() {
    init {
        extend(
            CompletionType.BASIC,
            PlatformPatterns.psiElement(),
            object : CompletionProvider<CompletionParameters>() {
                override fun addCompletions(
                    parameters: CompletionParameters,
                    context: ProcessingContext,
                    result: CompletionResultSet
                ) {
                    val subs =
                        parameters.originalFile.let {
                            // originalFile is the file open in the editor rather than completion's
                            // copy, so its document is the one that carries the user data.
                            PsiDocumentManager.getInstance(it.project).getDocument(it)
                        }?.getUserData(LINK_SUBSTITUTION_KEY)
                    subs?.forEach {
                        // Each key becomes one lookup item, and whether a lone item is inserted
                        // automatically depends on the user's completion settings.
                        result.addElement(
                            LookupElementBuilder.create(it.key)
                                .withTypeText(it.value, true)
                                .withAutoCompletionPolicy(AutoCompletionPolicy.SETTINGS_DEPENDENT)
                        )
                    }
                }
            }
        )
    }
}
