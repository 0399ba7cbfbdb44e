/*
 * The app's cache (its internal and external cache folders): getCacheSize() tells its size as text
 * ("0KB", "12KB", "3.25MB"), clearCache() empties it.
 */
package com.galmeto.moudule.user.utils

import com.quararen.ut.AppCache
import java.io.File

class CacheUtils {
    private fun dirs(): List<File> = listOfNotNull(AppCache.getContext().cacheDir, AppCache.getContext().externalCacheDir)

    fun getCacheSize(): String {
        val bytes = dirs().sumOf { dir -> dir.walkTopDown().filter { it.isFile }.sumOf { it.length() } }
        return when {
            bytes < 1024 * 1024 -> "${bytes / 1024}KB"
            bytes < 1024L * 1024 * 1024 -> String.format("%.2fMB", bytes / 1024.0 / 1024)
            else -> String.format("%.2fGB", bytes / 1024.0 / 1024 / 1024)
        }
    }

    fun clearCache() {
        dirs().forEach { dir -> dir.listFiles()?.forEach { it.deleteRecursively() } }
    }
}
