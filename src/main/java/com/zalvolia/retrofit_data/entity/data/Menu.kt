/*
 * Menu entry with an integer id, a name and an icon string.
 */
package com.zalvolia.retrofit_data.entity.data

data class Menu(
    val icon: String,
    val id: Int,
    val name: String
)
