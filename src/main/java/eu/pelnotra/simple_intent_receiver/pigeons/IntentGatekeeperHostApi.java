package eu.pelnotra.simple_intent_receiver.pigeons;

import java.util.List;

/** Generated interface from Pigeon that represents a handler of messages from Flutter. */
public interface IntentGatekeeperHostApi {
    /** Dart has taken the pending "always allow" choices with these ids: they are pending no more. */
    void ackPendingAlwaysAllows(List<String> ids);
}
