package syvotix;

import android.os.Bundle;

import androidx.core.view.t_2;

import collect.ListUtils;
import collect.StringList;

import common.Bundleable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import tasks.AwaitAll;

/**
 * A group of {@linkplain CaptionCue cues}.
 *
 * <p>A {@code CueGroup} is immutable.
 */
public final class CueGroup implements Bundleable {

  /**
   * The keys are "0" and "1", which are the base-36 forms of the indices.
   */
  public static final String FIELD_CUES = Integer.toString(0, Character.MAX_RADIX);
  public static final String FIELD_DURATION_US = Integer.toString(1, Character.MAX_RADIX);

  public static final CueGroup EMPTY;

  static {
    EMPTY =
        new CueGroup(
            /* cues= */ StringList.instance,
            /* timestampUs= */ 0L);
  }

  /** The cues in the group. */
  public final ListUtils cues;

  /** The presentation time of the cues in the group, in microseconds. */
  public final long timestampUs;

  /**
   * Creates a cue group with the specified cues and presentation timestamp.
   *
   * @param cues The cues in the group.
   * @param timestampUs The presentation time of the cues in the group, in microseconds.
   */
  public CueGroup(List cues, long timestampUs) {
    // Elements are cast to CaptionCue in toBundle, so any other element type fails there with
    // ClassCastException.
    this.cues = ListUtils.fromList(cues);
    this.timestampUs = timestampUs;
  }

  /** Returns a {@link Bundle} holding the cues without a bitmap and the timestamp. */
  @Override
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    AwaitAll.checkNonNegative(4, "initialCapacity");
    Object[] textCues = new Object[4];
    int count = 0;
    // only cues without a bitmap are written
    for (int i = 0; i < cues.size(); i++) {
      if (((CaptionCue) cues.get(i)).bitmap == null) {
        CaptionCue cue = (CaptionCue) cues.get(i);
        int needed = count + 1;
        // The array starts with room for 4, so the fifth text cue is the first to force a copy
        // into a larger array.
        if (textCues.length < needed) {
          textCues = Arrays.copyOf(textCues, com.bumptech.glide.d_2.N(textCues.length, needed));
        }
        textCues[count] = cue;
        count++;
      }
    }
    // Only the first count slots hold cues; any later slots stay null.
    ArrayList arrayList = t_2.T0(ListUtils.fromArray(count, textCues));
    bundle.putParcelableArrayList(FIELD_CUES, arrayList);
    bundle.putLong(FIELD_DURATION_US, timestampUs);
    return bundle;
  }

}
