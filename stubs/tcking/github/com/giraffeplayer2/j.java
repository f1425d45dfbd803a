// Stand-in for GiraffePlayer's PlayerManager under its shrunk name: knows the player in full screen.
package tcking.github.com.giraffeplayer2;

public class j {
    private static final j INSTANCE = new j();
    e fullScreen;

    /** getInstance. */
    public static j b() {
        return INSTANCE;
    }

    /** onBackPressed: leaves full screen; true when a player was in it. */
    public boolean e() {
        if (fullScreen == null) {
            return false;
        }
        fullScreen.d();
        return true;
    }
}
