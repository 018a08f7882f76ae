/*
 * Global mutable cache settings; the non-final fields start as null or 0 until something assigns
 * them.
 */
package fire.star.request.cache;

import java.io.File;

public class CacheConfig {

    public static File DISK_CACHE_DIRECTORY;
    public static int DISK_CACHE_APP_VERSION;
    public static long DISK_CACHE_MAX_SIZE;

    public static int MEMORY_CACHE_MAX_SIZE;

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    public static long DEFAULT_MAX_SIZE = 10 * 1024 * 1024;//缓存请求最大大小10M
}
