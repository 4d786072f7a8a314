/*
 * Project settings page that edits the list of link targets held by the LinksSettings component.
 * createComponent builds a table editor over the stored targets, plus a button that appends
 * targets detected from the project's VCS repositories. A listener marks the page modified on any
 * table change, and apply writes the table's items back and clears the flag. Until createComponent
 * has run, apply keeps the stored list unchanged.
 */
package ru.lorlavio.bblink.ui

import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.project.Project
import com.intellij.util.ui.CollectionItemEditor
import com.intellij.util.ui.ColumnInfo
import com.intellij.util.ui.table.TableModelEditor
import java.awt.event.ActionEvent
import java.awt.event.ActionListener
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.event.TableModelEvent
import ru.lorlavio.bblink.LinksSettings
import ru.lorlavio.bblink.Target
import ru.lorlavio.bblink.linking.getRepos

class SettingsPanel(private val project: Project) : SearchableConfigurable {


    /**
     * Null until createComponent runs, and while it is null the detect button and apply skip the
     * table.
     */
    var tme: TableModelEditor<Target>? = null
    /**
     * Set by the table listener on any cell or table change, cleared by apply.
     */
    private var modified: Boolean = false


    private fun linksSettings() = project.getComponent(LinksSettings::class.java)!!


    override fun disposeUIResources() {

    }

    override fun isModified() = modified

    override fun apply() {
        val settings = linksSettings()
        // tme.apply() returns the edited items, and with no editor yet the current list is
        // assigned back unchanged.
        settings.targetsList = tme?.apply() ?: settings.targetsList
        modified = false
    }

    @Suppress("DEPRECATION")
    override fun createComponent(): JComponent? {
        val panel = JPanel()
        panel.layout = BoxLayout(panel, BoxLayout.PAGE_AXIS)
        panel.add(JLabel("BBLink URLs"))
        val detectButton = JButton("Detect from VCS")
        detectButton.addActionListener(object : ActionListener {
            override fun actionPerformed(e: ActionEvent?) {
                // Each detected repository yields two targets, a changeset link and a file link. A
                // target whose URL already appears in the table is skipped, so a second press of
                // the button adds nothing new.
                val repoTargets = getRepos(project).flatMap { listOf(it.changesetLink(), it.fileLink()) }
                tme?.apply {
                    repoTargets.forEach { newRepo ->
                        if (model.items.none { it.url == newRepo.url }) model.addRow(newRepo)
                    }
                }
            }
        })
        panel.add(detectButton)

        val settings = linksSettings()
        tme = TableModelEditor(
            settings.targetsList,
            arrayOf<ColumnInfo<Target, *>>(object : TableModelEditor.EditableColumnInfo<Target, String>("Name") {
                override fun valueOf(item: Target?) = item?.name

                override fun setValue(item: Target?, value: String?) {
                    item?.name = value ?: ""
                }
            }, object : TableModelEditor.EditableColumnInfo<Target, String>("URL") {
                override fun getEditor(item: Target?): URLTableEditor {
                    return URLTableEditor(item?.url, project)
                }

                override fun valueOf(item: Target?) = item?.url

                override fun setValue(item: Target?, value: String?) {
                    item?.url = value ?: ""
                }
            }),
            object : CollectionItemEditor<Target> {
                // A clone copies name and URL into a new Target, so the editor works on items
                // separate from the ones passed in.
                override fun clone(item: Target, forInPlaceEditing: Boolean): Target? = Target(item.name, item.url)

                override fun getItemClass(): Class<out Target> = Target::class.java
            },
            "URLS"
        ).apply { modelListener(object : TableModelEditor.DataChangedListener<Target>() {
            // Both single cell edits and any table event, such as a row added by the detect
            // button, mark the page modified.
            override fun dataChanged(column: ColumnInfo<Target, *>, row: Int) {
                modified = true
            }

            override fun tableChanged(event: TableModelEvent) {
                modified = true
            }

        }) }

        panel.add(tme!!.createComponent())
        return panel
    }

    override fun reset() {
    }

    override fun enableSearch(option: String?): Runnable? {
        return null
    }

    /**
     * The same string serves as both the id and the display name.
     */
    override fun getId(): String {
        return "ru.lorlavio.bblink"
    }

    override fun getDisplayName(): String? {
        return "ru.lorlavio.bblink"
    }

    override fun getHelpTopic(): String? {
        return null
    }
}
