/*
 * Builds a LocaleSnapshot from the default LocaleList and caches it, rebuilding only when the
 * default list is a different object. The default list is read outside the lock. The comparison
 * and the update of both cached fields happen under the lock, so each caller sees a list and
 * snapshot that belong together.
 */
package locale

import android.os.LocaleList
import sync.SyncLock

internal class LocaleListProvider : LocaleSource {
  private val lock = SyncLock()
  private var platformLocaleList: LocaleList? = null
  private var cachedLocales: LocaleSnapshot? = null

  override fun getLocales(): LocaleSnapshot {
    val newLocaleList = LocaleList.getDefault()
    synchronized(lock) {
      // Reuse the snapshot only while the platform hands back the very same list instance
      return if (cachedLocales != null &&
        newLocaleList === platformLocaleList
      ) {
        cachedLocales as LocaleSnapshot
      } else {
        // For example, a default list of two locales yields a snapshot of two wrappers in the same
        // order.
        val size = newLocaleList.size()
        val localeWrappers = ArrayList<LocaleWrapper>(size)
        for (i in 0 until size) {
          val platformLocale = PlatformLocale(newLocaleList[i])
          localeWrappers.add(LocaleWrapper(platformLocale))
        }
        val newCachedLocales = LocaleSnapshot(localeWrappers)
        // Both fields are replaced together, so the next identity check compares against the list
        // this snapshot came from.
        platformLocaleList = newLocaleList
        cachedLocales = newCachedLocales
        newCachedLocales
      }
    }
  }
}
