/*
 * Callbacks the presenter calls with results: the membership goods list, the carousel dramas, and
 * the order result.
 */
package unnamed

/** The purchase screen as its presenter sees it: the goods, the carousel dramas and the outcome of an order. */
interface DramaInnerBuyView {
    fun goodsListCallback(goods: List<UserInfo3.MemberInfo.MemberGoods>)

    /**
     * Entries of dramas may be null, and centerIndex is the position in that list to centre on.
     */
    fun carouselDramasCallback(dramas: List<DramaItem2?>, centerIndex: Int)

    /** [isVip]: the membership check after paying; [orderIdOrError]: the order id, or the error when paying failed. */
    fun orderWithCommodityCallback(isVip: Boolean, orderIdOrError: String?)
}
