package com.zalvolia.health.rdp

/**
 * The banner response parsed by Gson: the banner itself and its risk disclaimers.
 */
data class RDPBannerCallbackData(val rdp: Rdp,
                                 val rds: List<Rd>)
