/*
 * Wraps a platform locale and bases equality, hashing and text on its BCP 47 language tag. Two
 * wrappers holding separate Locale objects with the same tag are therefore equal.
 */
package locale

class LocaleWrapper(val platformLocale: PlatformLocale) {
  val languageTag: String
    get() = platformLocale.javaLocale.toLanguageTag()

  override fun equals(other: Any?): Boolean {
    if (other == null) return false
    if (other !is LocaleWrapper) return false
    if (this === other) return true
    return this.languageTag == other.languageTag
  }

  override fun hashCode(): Int {
    return languageTag.hashCode()
  }

  override fun toString(): String {
    return languageTag
  }
}
