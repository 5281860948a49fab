/*
 * Wraps a list of Combination in a single Serializable data object.
 */
package bean

import bean.reuslt.Combination

import java.io.Serializable

data class CombinationList(var combination: List<Combination>) : Serializable
