/*
 * Wraps a mutable list of name holders in one value object.
 */
package bean.viewholder

data class ResultListStringCname(val resultListString:MutableList<ResultStringCname>)
