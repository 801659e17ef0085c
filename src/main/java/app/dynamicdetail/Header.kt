/*
 * One list row for the detail header: image link, title and description.
 */
package app.dynamicdetail

data class Header(val image: String, val title: String, val desc: String)
