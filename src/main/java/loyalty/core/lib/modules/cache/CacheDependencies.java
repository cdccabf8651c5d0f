/*
 * The application context must implement this, since CacheManager casts to it.
 */
package loyalty.core.lib.modules.cache;

public interface CacheDependencies {
    CacheConfig getCacheConfig();
}
