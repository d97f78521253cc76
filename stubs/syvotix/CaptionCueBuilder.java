// Stand-in for androidx.media3.common.text.Cue.Builder (its fields are private in Media3): the fields CaptionCue sets.
package syvotix;

import android.graphics.Bitmap;
import android.text.Layout;

public final class CaptionCueBuilder {
  public CharSequence text;
  public Bitmap bitmap;
  public Layout.Alignment textAlignment;
  public Layout.Alignment multiRowAlignment;
  public float bitmapHeight;
  public int line;
  public int lineAnchor;
  public float linePosition;
  public int lineType;
  public int textSizeType;
  public float textSize;
  public float position;
  public float positionAnchor;
  public boolean windowColorSet;
  public int windowColor;
  public int verticalType;
  public float shearing;

  /**
   * Fields start at zero here; Media3's Cue.Builder starts line and position values unset.
   */
  public CaptionCueBuilder(int unused) {}
}
