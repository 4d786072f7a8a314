/*
 * Edits URL templates in a table cell through a field that cannot be typed into, whose button
 * opens a multi-line dialog. The dialog edits the text as a plain-text PSI document, tagged with
 * the placeholder map under LINK_SUBSTITUTION_KEY, and shows a legend of those placeholders above
 * the editor. On OK the dialog's lines are joined back into the field. getCellEditorValue reads
 * the field built by the latest getTableCellEditorComponent call, so that call must come first.
 */
@file:JvmName("URLTableEditorKt")

package ru.lorlavio.bblink.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.ex.EditorEx
import com.intellij.openapi.fileTypes.FileTypes
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogWrapper
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.text.StringUtil
import com.intellij.psi.PsiDocumentManager
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileFactory
import com.intellij.ui.EditorTextField
import com.intellij.ui.TextAccessor
import com.intellij.util.Function
import com.intellij.util.execution.ParametersListUtil
import com.intellij.util.ui.AbstractTableCellEditor
import java.awt.Component
import java.awt.Dimension
import javax.swing.BoxLayout
import javax.swing.JEditorPane
import javax.swing.JPanel
import javax.swing.JTable
import javax.swing.JTextField
import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.Nls.Capitalization.Title
import org.jetbrains.annotations.NonNls

/**
 * User-data key under which the placeholder map is put on the dialog's document, so code holding
 * that document can look the map up.
 */
val LINK_SUBSTITUTION_KEY = Key.create<Map<String, String>>("link substitutions")
/**
 * Maps each placeholder to its description. The dollar signs are escaped so Kotlin keeps them as
 * literal text rather than string templates. The same map feeds the legend and the document's user
 * data.
 */
val substitutions = mapOf("\$c-rev" to "revision number", "\$c-path" to "path to file", "\$c-fname" to "filename in revision", "\$c-line" to "line num in revision",
        "\$o-rev" to "original revision", "\$o-path" to "original path", "\$o-line" to "original line number ")

class URLTableEditor(val initialText: String?, private val project: Project) : AbstractTableCellEditor() {
    // Set only by getTableCellEditorComponent; until then it is null, and getCellEditorValue would
    // throw on the non-null assertion.
    var component : TextAccessor? = null
    override fun getTableCellEditorComponent(table : JTable?, value: Any?, isSelected: Boolean, row: Int, column: Int): Component {
        val textFieldWithBrowseButton = TextFieldWithBrowseButton()
        // The field starts from the constructor's initialText, not from the cell's value argument.
        if (initialText != null) {
            textFieldWithBrowseButton.text = initialText

        }
        textFieldWithBrowseButton.addActionListener { showTextAreaDialog(textFieldWithBrowseButton.textField, "URL", "EditParametersPopupWindow") }
        // Typing is disabled, so the button's dialog is the way to change the text.
        textFieldWithBrowseButton.isEditable= false
        textFieldWithBrowseButton.setButtonIcon(AllIcons.Actions.ShowViewer)
        component = textFieldWithBrowseButton
        return textFieldWithBrowseButton
    }

    override fun getCellEditorValue(): Any {
        return component!!.text
    }

    // On OK the dialog writes back to textField through lineJoiner, which defaults to the
    // ParametersListUtil line joiner.
    fun showTextAreaDialog(textField: JTextField, @Nls(capitalization = Title) title: String, @NonNls dimensionServiceKey: String, parser: Function<String, List<String>> = ParametersListUtil.DEFAULT_LINE_PARSER, lineJoiner: Function<in List<String>, String> = ParametersListUtil.DEFAULT_LINE_JOINER) {
        val fileType = FileTypes.PLAIN_TEXT
        val file: PsiFile = PsiFileFactory.getInstance(project)
                .createFileFromText("a.txt", fileType, textField.text, -1L, true)
        val document: Document? = PsiDocumentManager.getInstance(project).getDocument(file)
        // If no document is found, the dialog still works, but no placeholder map is attached.
        document?.putUserData(LINK_SUBSTITUTION_KEY, substitutions)
        val textArea = object: EditorTextField(document, project, fileType) {
            override fun createEditor(): EditorEx {
                val ex = super.createEditor()
                ex.setHorizontalScrollbarVisible(true)
                return ex
            }
        }
        val builder = DialogBuilder(textField)
        builder.setDimensionServiceKey(dimensionServiceKey)
        val panel = JPanel()
        panel.layout = BoxLayout(panel, BoxLayout.PAGE_AXIS)
        // Read-only legend of the available substitution placeholders
        val pane = JEditorPane("text/html", substitutions.map { "<b>${it.key}</b> - ${it.value}<br/>" }.joinToString(""))
        pane.isEditable = false
        // Caps the legend at 50 pixels high, leaving the rest of the vertical box to the text
        // area.
        pane.maximumSize = Dimension(Integer.MAX_VALUE, 50)
        panel.add(pane)
        panel.add(textArea)
        builder.setCenterPanel(panel)
        builder.setPreferredFocusComponent(textArea)
        var rawText = title
        // Drops one trailing colon from the title, so "URL:" becomes "URL".
        if (StringUtil.endsWithChar(rawText, ':')) {
            rawText = rawText.substring(0, rawText.length - 1)
        }
        builder.setTitle(rawText)
        builder.addOkAction()
        builder.addCancelAction()
        builder.setOkOperation(Runnable {
            // Splits the edited text into lines and joins them into the single-line field value
            // before closing with the OK code.
            textField.text = lineJoiner.`fun`(StringUtil.splitByLines(textArea.text).toList())
            builder.dialogWrapper.close(DialogWrapper.OK_EXIT_CODE)
        })
        builder.show()
        textArea.requestFocus()
    }
}
