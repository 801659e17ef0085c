/*
 * The four kinds of web request that RequestInfo can describe.
 */
package web.request

enum class RequestType {
  FETCH, XML_HTTP, FORM, HTML
}
