/*
 * Open subclass of the drawable holder that adds no members of its own.
 */
package pullrefresh

internal open class PullRefreshDrawable : DrawableHolder() {
}
