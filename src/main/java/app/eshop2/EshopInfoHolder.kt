/*
 * Wraps the component whose view and model the shop-info callbacks share.
 */
package app.eshop2

import app.mvp.MvpComponent

class EshopInfoHolder(val store: MvpComponent<EshopInfoView, EshopInfoApi, Any>)
