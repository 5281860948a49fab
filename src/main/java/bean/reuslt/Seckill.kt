package bean.reuslt

/**
 * 秒杀商品. No caller reads a field of it yet; add the fields a screen needs.
 */
class Seckill
