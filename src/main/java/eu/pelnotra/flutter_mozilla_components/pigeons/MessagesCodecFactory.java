/*
 * Supplies a message codec as a Kotlin Function0, so it can be handed to LazyKt.lazy, as
 * GeckoLogging does for codec$delegate. That Lazy calls invoke on first access and keeps the codec
 * it returns.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import io.flutter.plugins.localauth.MessagesPigeonCodec;

import kotlin.jvm.functions.Function0;

public final class MessagesCodecFactory implements Function0 {
    public final int classId;

    public MessagesCodecFactory(int classId) {
        this.classId = classId;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every id, listed or not, falls through to one return, so each call builds a new
        // MessagesPigeonCodec(1) whatever classId holds.
        switch (this.classId) {
            case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                case 7:
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 18:
                case 19:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                default:
                    return new MessagesPigeonCodec(1);
        }
    }
}
