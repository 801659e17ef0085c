// Stand-in for the cn.ittiger video player view (not served): a title line over a platform
// VideoView; only the members the app calls, under the names its build gave them.
package cn.ittiger.player;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

public class VideoPlayerView extends LinearLayout {
    /** The player's display state (normal or full screen). */
    public int H;
    /** The video's title. */
    public String y;
    /** The video's address. */
    public String z;
    /** The title line. */
    public final TextView o;

    private final VideoView videoView;

    public VideoPlayerView(Context context) {
        this(context, null);
    }

    public VideoPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        o = new TextView(context);
        addView(o, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        videoView = new VideoView(context);
        addView(videoView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Starts playing the address in z; a second call while it plays changes nothing. */
    public void i() {
        if (z == null || z.isEmpty() || videoView.isPlaying()) return;
        videoView.setVideoURI(Uri.parse(z));
        videoView.start();
    }
}
