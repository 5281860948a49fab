package bean.intent

import bean.reuslt.ResultBank
import java.io.Serializable

/**
 * 钱包传给充值页: balance text and bound cards.
 */
data class IntentWalletData(
    var money: String,
    var bankList: List<ResultBank>
) : Serializable
