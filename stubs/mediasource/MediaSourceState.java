// Stand-in for the state of Media3's CompositeMediaSource child (the period uid it holds).
package mediasource;

public class MediaSourceState {
    public final State state = new State();

    public static final class State {
        public Object period;
    }
}
