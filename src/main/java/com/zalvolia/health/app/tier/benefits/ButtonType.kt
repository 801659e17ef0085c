/*
 * Names the three actions the benefit screen's action button can take.
 */
package com.zalvolia.health.app.tier.benefits

enum class ButtonType {
    UPGRADE, VIEW, JUMPWEBSITE;
}
