package bean.reuslt

import java.io.Serializable

/**
*用户信息
 *
 */
data class ResultUserEdit(val avatar: String,
                          val nickname: String): Serializable
