package bean.reuslt

/**
 * 评价列表
 */
data class ResultReplyListData(var resultReplyList: List<ResultReply>?)
