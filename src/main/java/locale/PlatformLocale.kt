/*
 * Holds a java.util.Locale for LocaleWrapper to read its tag from.
 */
package locale

import java.util.Locale

class PlatformLocale(val javaLocale: Locale)
