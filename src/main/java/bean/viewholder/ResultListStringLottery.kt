/*
 * Wraps a read-only list of strings in one value object.
 */
package bean.viewholder

data class ResultListStringLottery(val resultListString:List<String>)
