package app.tier.coupon

import app.mvp.MvpComponent

/**
 * Holder for [MvpComponent] — 视图与数据源包装。
 */
class TierCouponUseCases(val useCases: MvpComponent<TierMilestoneView, TierCouponModel, Void>)
