/*
 * Wraps the partner screen's component so token callbacks reach its view.
 */
package app.partner.contract

import app.mvp.MvpComponent

class PartnerViewModel(val component: MvpComponent<PartnerView, PartnerModelImpl, Any>)
