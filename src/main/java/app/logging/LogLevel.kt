/*
 * Levels ordered from least to most severe. Logger2 compares ordinals, so the declaration order
 * matters.
 */
package app.logging

enum class LogLevel {
    DEBUG, INFO, ERROR, NONE
}
