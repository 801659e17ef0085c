/*
 * Wraps one boolean-result callback so it can be stored or passed around as a single object.
 */
package app.routing

class CallbackHolder(val callback: (Boolean) -> Unit)
