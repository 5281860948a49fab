package bean.reuslt

/**
 * 文章. No caller reads a field of it yet; add the fields a screen needs.
 */
class ResultArticleList
