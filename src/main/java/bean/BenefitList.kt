/*
 * Wraps a list of Benefit in a single Serializable data object.
 */
package bean

import bean.reuslt.Benefit

import java.io.Serializable

data class BenefitList(var benefitList: List<Benefit>) : Serializable
