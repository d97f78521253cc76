package syvotix;

/**
 * A key paired with an index.
 */
public final class KeyedIndex implements CueMarker {

  public final String key;

  public final int index;

  /**
   * Creates a new instance.
   *
   * @param key The key to store in the instance.
   * @param index The index to store in the instance.
   */
  public KeyedIndex(String key, int index) {
    // Nothing is validated: a null key or a negative index is stored unchanged.
    this.key = key;
    this.index = index;
  }
}
