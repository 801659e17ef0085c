/*
 * Forwards an offer button tap, with the tapped item and its adapter position, to the activity's
 * offerPresenter.
 */
package com.zalvolia.health.app.alvano

import com.zalvolia.retrofit_data.entity.resposne.AlvaNoBtnItem

class OfferButtonClickHandler(private val activity: AlvaNoDetailActivity) :
    (AlvaNoBtnItem, Int) -> Unit {

    override fun invoke(btnItem: AlvaNoBtnItem, adapterPos: Int) {
        activity.offerPresenter.onButtonTap(btnItem, adapterPos)
    }

}
