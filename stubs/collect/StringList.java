// Stand-in for Guava's empty ImmutableList (RegularImmutableList.EMPTY).
package collect;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class StringList {
  public static final List<Object> instance = ImmutableList.of();

  private StringList() {}
}
