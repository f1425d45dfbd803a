// Stand-in for GiraffePlayer's PlayerListener.
package tcking.github.com.giraffeplayer2;

public interface PlayerListener {
    /** True when handled. */
    boolean onError(GiraffePlayer giraffePlayer, int what, int extra);

    void onCompletion(GiraffePlayer giraffePlayer);
}
