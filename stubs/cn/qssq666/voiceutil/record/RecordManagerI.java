// Stands in for the voice recorder cn.qssq666.voiceutil: RecordManagerI, a recorder that writes one file per recording.
package cn.qssq666.voiceutil.record;

import java.io.File;
import java.io.IOException;

/** Starts and stops a recording into a new file and tells the seconds and the stop. */
public interface RecordManagerI {
    /** Starts recording into a new file; the recording stops by itself after maxSeconds. */
    void startRecordCreateFile(int maxSeconds) throws IOException;

    /** Stops the recording, if one runs; the stop listener is told on the main thread. */
    void stopRecord();

    /** The file of the current or last recording. */
    File getFile();

    void setOnTimeSecondChanage(OnTimeSecondChanage listener);

    void setOnTimeOutStopListener(OnTimeOutStopListener listener);

    interface OnTimeSecondChanage {
        /** Called on the main thread once a second while recording, with the seconds so far. */
        void onSecondChnage(int second);
    }

    interface OnTimeOutStopListener {
        /** Called on the main thread after each recording stops, by stopRecord or at its time limit. */
        void onStop();
    }
}
