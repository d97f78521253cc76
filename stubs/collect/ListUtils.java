// Stand-in for Guava's ImmutableList as the kept CueGroup uses it (hands on to com.google.common.collect.ImmutableList).
package collect;

import com.google.common.collect.ImmutableList;

import java.util.AbstractList;
import java.util.Arrays;
import java.util.List;

public final class ListUtils extends AbstractList<Object> {
  public static final ListSentinel sentinel = new ListSentinel();

  private final ImmutableList<Object> list;

  private ListUtils(ImmutableList<Object> list) {
    this.list = list;
  }

  public static ListUtils fromList(List<?> list) {
    return new ListUtils(ImmutableList.copyOf(list));
  }

  public static ListUtils fromArray(int count, Object[] array) {
    return new ListUtils(ImmutableList.copyOf(Arrays.asList(array).subList(0, count)));
  }

  @Override
  public Object get(int index) {
    return list.get(index);
  }

  @Override
  public int size() {
    return list.size();
  }
}
