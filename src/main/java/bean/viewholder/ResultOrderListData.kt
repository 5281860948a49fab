/*
 * Wraps a list of order results for passing as one object.
 */
package bean.viewholder

import bean.reuslt.ResultOrderData

data class ResultOrderListData(val shopCollect:List<ResultOrderData>)
