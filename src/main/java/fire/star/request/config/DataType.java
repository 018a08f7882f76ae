package fire.star.request.config;

/**
 * Tells whether a result came from the cache or from the network.
 */
public enum DataType {//数据类型
    CACHE_DATA,//缓存数据
    NETWORK_DATA;//网络数据
}
