// Stand-in for GiraffePlayer's player (a renderer is out of reach here):
// start() opens the URL in the background; no answer or a status of 400 and up is an error, an
// empty body the end of the stream, anything else plays, and the view says so.
package tcking.github.com.giraffeplayer2;

import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GiraffePlayer {
    private final VideoView view;
    String path;
    PlayerListener listener = new DefaultPlayerListener();

    GiraffePlayer(VideoView view) {
        this.view = view;
    }

    public void start() {
        final String url = path;
        view.show("opening " + url);
        new Thread(() -> {
            String state;
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                if (connection.getResponseCode() >= 400) {
                    state = "error";
                } else {
                    try (InputStream in = connection.getInputStream()) {
                        state = in.read() < 0 ? "ended" : "playing";
                    }
                }
            } catch (Exception ex) {
                state = "error";
            }
            final String result = state;
            new Handler(Looper.getMainLooper()).post(() -> {
                if (!url.equals(path)) {
                    return;
                }
                view.show(result + " " + url);
                if (result.equals("error")) {
                    listener.onError(this, 1, 0);
                } else if (result.equals("ended")) {
                    listener.onCompletion(this);
                }
            });
        }).start();
    }

    public void toggleFullScreen() {
        PlayerManager manager = PlayerManager.getInstance();
        manager.fullScreen = manager.fullScreen == this ? null : this;
        view.setSystemUiVisibility(manager.fullScreen == this ? VideoView.SYSTEM_UI_FLAG_FULLSCREEN : 0);
    }
}
