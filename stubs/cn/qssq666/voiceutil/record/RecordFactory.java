// Stands in for the voice recorder cn.qssq666.voiceutil: RecordFactory, which hands out recorders.
package cn.qssq666.voiceutil.record;

/** Makes the recorders. */
public final class RecordFactory {
    private RecordFactory() {
    }

    /**
     * The compressed-audio recorder. The platform's MediaRecorder has no MP3 encoder, so it
     * records AAC into an MPEG-4 audio file (.m4a), which the platform's players read.
     */
    public static RecordManagerI getMp3RecordInstance() {
        return new MediaRecorderManager("m4a");
    }
}
