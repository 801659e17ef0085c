/*
 * A shared no-op callback for places that need a () -> Unit.
 */
package app.fund.detail

object EmptyAction : () -> Unit {
  override operator fun invoke() {}
}
