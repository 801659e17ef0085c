/*
 * Holds a lastTime as a Long and a source string, both required.
 */
package com.zalvolia.retrofit_data.entity.request

data class AuthorizeReq (
     val lastTime: Long,
     val source: String
        )
