package bean.reuslt

/**
 * 红包金额上限 (yuan): lucky (group), exclusive (owner), p2p (person).
 */
data class ResultRedPackageLimit(
    val groupLimit: Double,
    val ownerLimit: Double,
    val personLimit: Double
)
