package app.tier.coupon

/**
 * 兑换优惠券的 Presenter，持有视图与数据源。
 */
class TierCouponPresenter(val view: TierCouponView,
                          val model: TierCouponModel)
