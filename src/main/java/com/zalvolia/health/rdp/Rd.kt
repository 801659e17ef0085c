/*
 * Immutable record of three description strings, an id, index, seq and symbol, compared by all
 * seven.
 */
package com.zalvolia.health.rdp

data class Rd( val description_en: String,
               val description_sc: String,
               val description_zh: String,
               val id: String,
               val index: Int,
               val seq: Int,
               val symbol: String)
