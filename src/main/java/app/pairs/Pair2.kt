/*
 * Holds an HttpRequest together with an HttpResponse2 as two read-only fields.
 */
package app.pairs

import app.network.HttpRequest
import app.network.HttpResponse2

class Pair2(
    val first: HttpRequest,
    val second: HttpResponse2
)
