// Stand-in for GiraffePlayer's PlayerManager: knows the player in full screen.
package tcking.github.com.giraffeplayer2;

public class PlayerManager {
    private static final PlayerManager INSTANCE = new PlayerManager();
    GiraffePlayer fullScreen;

    public static PlayerManager getInstance() {
        return INSTANCE;
    }

    /** Leaves full screen; true when a player was in it. */
    public boolean onBackPressed() {
        if (fullScreen == null) {
            return false;
        }
        fullScreen.toggleFullScreen();
        return true;
    }
}
