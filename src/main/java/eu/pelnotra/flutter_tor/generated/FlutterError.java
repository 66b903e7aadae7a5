package eu.pelnotra.flutter_tor.generated;

/** The Tor plugin's channel error: [code, message, details], as the browser plugin's. */
public class FlutterError extends eu.pelnotra.flutter_mozilla_components.pigeons.FlutterError {
    public FlutterError(String code, String message, Object details) {
        super(code, message, details);
    }
}
