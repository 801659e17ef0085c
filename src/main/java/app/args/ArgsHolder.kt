/*
 * Bundles any number of nullable values into one object, kept as an array.
 */
package app.args

class ArgsHolder(vararg val values: Any?)
