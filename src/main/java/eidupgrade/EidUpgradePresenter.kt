package eidupgrade

import membership.EidUpgradeApi

/** Holds the prompt's view and its API for the request and its callbacks. */
class EidUpgradePresenter(val view: EidUpgradeView, val model: EidUpgradeApi)
