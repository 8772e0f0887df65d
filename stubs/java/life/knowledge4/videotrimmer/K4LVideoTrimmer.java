/* Stand-in for the K4L video trimmer (life.knowledge4.videotrimmer, not served): video editing needs the device codecs, so saving hands back the source video untrimmed. */
package life.knowledge4.videotrimmer;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import life.knowledge4.videotrimmer.interfaces.OnTrimVideoListener;

/**
 * Shows a save and a cancel button; save hands the source video to the listener as the result.
 */
public class K4LVideoTrimmer extends LinearLayout {

    private Uri source;
    private OnTrimVideoListener onTrimVideoListener;

    public K4LVideoTrimmer(Context context) {
        this(context, null);
    }

    public K4LVideoTrimmer(Context context, AttributeSet attrs) {
        super(context, attrs);
        ImageButton cancel = new ImageButton(context);
        cancel.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        cancel.setOnClickListener(v -> {
            if (onTrimVideoListener != null) {
                onTrimVideoListener.cancelAction();
            }
        });
        ImageButton save = new ImageButton(context);
        save.setImageResource(android.R.drawable.ic_menu_save);
        save.setOnClickListener(v -> {
            if (onTrimVideoListener != null) {
                onTrimVideoListener.getResult(source);
            }
        });
        addView(cancel);
        addView(save);
    }

    /**
     * Only stores the URI in this stub; the library also loads the video into its preview player.
     */
    public void setVideoURI(Uri source) {
        this.source = source;
    }

    public void setMaxDuration(int maxDuration) {
        // Nothing is cut, so the limit is not applied.
    }

    public void setOnTrimVideoListener(OnTrimVideoListener onTrimVideoListener) {
        this.onTrimVideoListener = onTrimVideoListener;
    }
}
