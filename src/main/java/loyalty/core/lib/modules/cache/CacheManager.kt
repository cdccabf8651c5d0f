/*
 * Builds an OkHttp disk cache in cacheDir/http, sized by the application's CacheConfig. clear()
 * does nothing until init() has run.
 */
package loyalty.core.lib.modules.cache

import android.content.Context
import okhttp3.Cache
import java.io.File

object CacheManager {

    var cache: Cache? = null
        private set

    fun init(context: Context) {
        val size = (context.applicationContext as CacheDependencies).cacheConfig.size
        cache = Cache(File(context.cacheDir, "http"), size)
    }

    fun clear() {
        cache?.evictAll()
    }
}
