/*
 * Stores the list of link targets in bblink.xml, with the component serving as its own state.
 * loadState copies the stored bean's properties into this instance, and allRepos wraps each
 * target, in list order, as a RevisionLink.
 */
package ru.lorlavio.bblink

import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.State
import com.intellij.openapi.components.Storage
import com.intellij.util.xmlb.XmlSerializerUtil
import ru.lorlavio.bblink.linking.RevisionLink

@State(name = "BBlinkSettings", storages = [(Storage(file = "bblink.xml"))])
class LinksSettings : PersistentStateComponent<LinksSettings> {

    var targetsList: MutableList<Target> = mutableListOf()

    override fun getState(): LinksSettings {
        return this
    }

    override fun loadState(state: LinksSettings) {
        XmlSerializerUtil.copyBean(state, this)
    }

    fun allRepos(): List<RevisionLink> {
        return targetsList.map {
            RevisionLink(it)
        }
    }

}
