/*
 * Holds one cache size, which CacheManager passes to OkHttp as bytes.
 */
package loyalty.core.lib.modules.cache;

public final class CacheConfig {

    private final long size;

    public CacheConfig(long size) {
        this.size = size;
    }

    public long getSize() {
        return size;
    }
}
