/*
 * Holds a true/false flag paired with an integral amount kept as text.
 */
package com.zalvolia.retrofit_data.entity.resposne

data class Integral(val flag: Boolean, val integral: String)
