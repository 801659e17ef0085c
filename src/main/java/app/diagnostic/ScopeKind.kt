/*
 * Distinguishes package scope from classifier scope in ErrorReporter diagnostics.
 */
package app.diagnostic

enum class ScopeKind {
    PACKAGE,
    CLASSIFIER
}
