/* Stand-in for the K4L video trimmer (life.knowledge4.videotrimmer, not served): video editing needs the device codecs, so saving hands back the source video untrimmed. */
package life.knowledge4.videotrimmer.interfaces;

import android.net.Uri;

/**
 * Told when the user saves or cancels.
 */
public interface OnTrimVideoListener {

    void getResult(Uri uri);

    void cancelAction();
}
