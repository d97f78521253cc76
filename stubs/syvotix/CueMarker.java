// Stand-in: androidx.media3.common.text.LanguageFeatureSpan under the name the kept spans use.
package syvotix;

public interface CueMarker extends androidx.media3.common.text.LanguageFeatureSpan {}
