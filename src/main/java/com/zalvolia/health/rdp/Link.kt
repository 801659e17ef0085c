package com.zalvolia.health.rdp

/**
 * An entry of Rdp.links; no field of it is read.
 */
class Link
