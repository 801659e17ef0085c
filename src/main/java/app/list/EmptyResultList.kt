/*
 * ResultList whose isEmpty always reports false, whatever the provider returns.
 */
package app.list

import app.item.ListItem
import app.source.ListHost

class EmptyResultList(source: ListHost, provider: () -> List<ListItem>) :
    ResultList(source, provider) {
    override val isEmpty: Boolean
        get() = false
}
