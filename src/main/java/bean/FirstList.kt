/*
 * Wraps a list of First in a single Serializable data object.
 */
package bean

import bean.reuslt.First

import java.io.Serializable

data class FirstList(var first: List<First>) : Serializable
