/*
 * Shared constant holder: NONE is always null and charset is UTF-8.
 */
package app.card

object Constants {
    val NONE: Constants? = null

    /**
     * 公共编码
     */
    val charset = Charsets.UTF_8
}
