package bean.reuslt

/**
 * Sku value of ResultProductDetailBean. No caller reads a field of it yet; add the fields a screen needs.
 */
class ProductValue
