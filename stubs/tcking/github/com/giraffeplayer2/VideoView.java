// Stand-in for GiraffePlayer's VideoView: a view that holds one player and shows what it does.
package tcking.github.com.giraffeplayer2;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Unlike the library's view, this stub renders no video and only shows the player's status as
 * centered text.
 */
public class VideoView extends TextView {
    private final GiraffePlayer player = new GiraffePlayer(this);

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    public VideoView setVideoPath(String path) {
        player.path = path;
        return this;
    }

    public GiraffePlayer getPlayer() {
        return player;
    }

    public void setPlayerListener(PlayerListener listener) {
        player.listener = listener;
    }

    void show(String state) {
        setText(state);
    }
}
