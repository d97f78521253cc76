// Stand-ins for Compose ui-text intl: PlatformLocaleDelegate (LocaleSource) and LocaleList (LocaleSnapshot).
package locale

internal interface LocaleSource {
    fun getLocales(): LocaleSnapshot
}

class LocaleSnapshot(val localeList: List<LocaleWrapper>)
