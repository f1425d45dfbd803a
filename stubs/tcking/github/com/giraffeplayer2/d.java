// Stand-in for GiraffePlayer's DefaultPlayerListener under its shrunk name: does nothing.
package tcking.github.com.giraffeplayer2;

public class d implements i {
    @Override
    public boolean a(e player, int what, int extra) {
        return false;
    }

    @Override
    public void a(e player) {
    }
}
