// Stand-in for GiraffePlayer's PlayerListener under its shrunk name.
package tcking.github.com.giraffeplayer2;

public interface i {
    /** onError: true when handled. */
    boolean a(e player, int what, int extra);

    /** onCompletion. */
    void a(e player);
}
