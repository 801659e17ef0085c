/*
 * Holds the view, API and status that the coupon-list handler objects read.
 */
package app.coupon

class CouponListPresenter(
    val view: CouponListView,
    val model: CouponListApi,
    val status: Int
)
