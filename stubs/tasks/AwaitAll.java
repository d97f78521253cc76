// Stand-in for Guava's CollectPreconditions.checkNonnegative (package-private in Guava).
package tasks;

public final class AwaitAll {
  private AwaitAll() {}

  public static int checkNonNegative(int value, String name) {
    if (value < 0) {
      throw new IllegalArgumentException(name + " cannot be negative but was: " + value);
    }
    return value;
  }
}
