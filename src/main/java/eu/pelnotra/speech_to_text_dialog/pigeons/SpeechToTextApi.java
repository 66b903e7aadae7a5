package eu.pelnotra.speech_to_text_dialog.pigeons;

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
public interface SpeechToTextApi {
    /** Shows the system's speech-to-text dialog with the given prompt; false when the device has none. */
    boolean showDialog(String text);
}
