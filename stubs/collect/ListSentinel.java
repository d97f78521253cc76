// Stand-in for a Guava ImmutableList class-initialisation marker read by the kept CueGroup (value unused).
package collect;

public final class ListSentinel {}
