/*
 * Holds a single name string as an immutable data class value.
 */
package bean.viewholder

data class ResultStringCname(val cname:String)
