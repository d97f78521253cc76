/*
 * Comparator whose ordering is chosen by kind: views by a float from v0_2.m, scored movies by
 * score, seasons by season number, and episodes by episode number. Each call casts both arguments
 * to the type its kind expects, so an instance must only compare values of that type, or a
 * ClassCastException follows.
 */
package textlayout;

import android.view.View;

import androidx.core.view.v0_2;

import app.series.ScoredMovie;

import com.cinema.app.model.Episode;
import com.cinema.app.model.Season;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;
import kotlin.text.StringsKt;

public final class FieldComparator implements Comparator {
    public final int kind;

    public FieldComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        // Kind 1 sorts by descending float. Kinds 2 and 3 behave the same and pass obj2 first, so
        // the highest score comes first. Kind 4 sorts seasons ascending and kind 5 descending,
        // with a null season number counted as 0. Any other kind, including 0, sorts episodes.
        switch(kind) {
            case 1:
                View view = (View)obj;
                View view2 = (View)obj2;
                float m = v0_2.m(view);
                float m2 = v0_2.m(view2);
                // The larger value comes first: 2.0 against 1.0 returns -1. NaN is neither greater
                // nor less than anything, so it ties with every value.
                if (m > m2) {
                    return -1;
                } else {
                    if (m < m2) {
                        return 1;
                    }
                }
                return 0;
            case 2:
                return ComparisonsKt.compareValues(((ScoredMovie)obj2).getScore(), ((ScoredMovie)obj).getScore());
            case 3:
                return ComparisonsKt.compareValues(((ScoredMovie)obj2).getScore(), ((ScoredMovie)obj).getScore());
            case 4:
                Integer seasonNumber = ((Season)obj).getSeasonNumber();
                int intValue = 0;
                int intValue2 = (seasonNumber != null) ? seasonNumber.intValue() : 0;
                Integer seasonNumber2 = ((Season)obj2).getSeasonNumber();
                if (seasonNumber2 != null) {
                    intValue = seasonNumber2.intValue();
                }
                return ComparisonsKt.compareValues(intValue2, intValue);
            case 5:
                Integer seasonNumber3 = ((Season)obj2).getSeasonNumber();
                int intValue3 = (seasonNumber3 != null) ? seasonNumber3.intValue() : 0;
                Integer seasonNumber4 = ((Season)obj).getSeasonNumber();
                intValue = 0;
                if (seasonNumber4 != null) {
                    intValue = seasonNumber4.intValue();
                }
                return ComparisonsKt.compareValues(intValue3, intValue);
            default:
                // episode numbers that are missing or not numeric count as 0
                String episodeNum = ((Episode)obj).getEpisodeNum();
                Integer episode = (episodeNum != null) ? StringsKt.toIntOrNull(episodeNum) : null;
                // For episode numbers "3" and "x", first is 3 and second is 0, so the result is
                // positive and "x" sorts first.
                int first = (episode != null) ? episode : 0;
                int second = 0;
                final String episodeNum2 = ((Episode)obj2).getEpisodeNum();
                if (episodeNum2 != null) {
                    final Integer intOrNull = StringsKt.toIntOrNull(episodeNum2);
                    if (intOrNull != null) {
                        second = intOrNull;
                    }
                }
                return ComparisonsKt.compareValues(first, second);
        }
    }
}
