package eu.pelnotra.flutter_mozilla_components.pigeons;

/**
 * An error that crosses the channel as [code, message, details]: a host API throws it to answer with
 * its own code, and a Dart reply of that shape comes back as one.
 */
public class FlutterError extends RuntimeException {
    public final String code;
    public final String message;
    public final Object details;

    public FlutterError(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }
}
