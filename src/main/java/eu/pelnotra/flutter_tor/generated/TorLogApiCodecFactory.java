/*
 * Produces one of several values on demand, chosen by a classId fixed at construction. Most ids
 * build a MessagesPigeonCodec. A few ids read one service class's static field, which triggers
 * that class's static initialization, and then return the shared Components or a value tied to
 * that service. Id 28 builds a kotlin.Unit serial descriptor, and any id with no case of its own
 * gets JsonPrimitive's descriptor. Each invoke builds its result anew, so callers that want a
 * single instance wrap the factory in a lazy holder, as TorLogApi does.
 */
package eu.pelnotra.flutter_tor.generated;

import android.os.Environment;

import eu.pelnotra.flutter_mozilla_components.Components;
import eu.pelnotra.flutter_mozilla_components.GlobalComponents;
import eu.pelnotra.flutter_mozilla_components.services.DownloadService;
import eu.pelnotra.flutter_mozilla_components.services.MediaSessionService;
import eu.pelnotra.flutter_mozilla_components.services.PrivateTabsNotificationService;

import io.flutter.plugins.localauth.MessagesPigeonCodec;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorsKt;
import kotlinx.serialization.descriptors.StructureKind;
import kotlinx.serialization.json.JsonPrimitive;

import mozilla.components.support.images.decoder.AndroidImageDecoder$$ExternalSyntheticLambda0;

/** Shared lazy initializer; the value it produces is chosen by classId. */
public final class TorLogApiCodecFactory implements Function0 {
  /**
   * Read only in invoke. Any value outside 0 to 28 falls through to the default branch.
   */
  public final int classId;

  /**
   * The serializer argument is ignored. This constructor always sets id 28, so invoke returns the
   * kotlin.Unit descriptor.
   */
  public TorLogApiCodecFactory(KSerializer serializer) {
    this.classId = 28;
  }

  public TorLogApiCodecFactory(int classId) {
    this.classId = classId;
  }

  @Override
  public final Object invoke() {
    switch (classId) {
      case 0:
        // TorLogApi constructs the factory with id 0, so its channels use the codec created here.
        return new MessagesPigeonCodec(3);
      case 1:
        return new MessagesPigeonCodec(1);
      case 2:
        return new MessagesPigeonCodec(1);
      case 3:
        return new MessagesPigeonCodec(1);
      case 4:
        return new MessagesPigeonCodec(1);
      case 5:
        return new MessagesPigeonCodec(1);
      case 6:
        return new MessagesPigeonCodec(1);
      case 7:
        return new MessagesPigeonCodec(1);
      case 8:
        return new MessagesPigeonCodec(1);
      case 9: {
        // Reading the field triggers the service's static initialization.
        int clinit = DownloadService.$r8$clinit;
        Components components = GlobalComponents._components;
        // GlobalComponents._components must be set before this branch runs. When it is null,
        // throwIllegalArgument is called with the message, and when it is set, the same object is
        // returned.
        if (components == null) {
          AndroidImageDecoder$$ExternalSyntheticLambda0.throwIllegalArgument("Components not initialized");
        }
        return components;
      }
      case 10: {
        int clinit = DownloadService.$r8$clinit;
        // Gives the public Downloads directory as a path String rather than a File.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
      }
      case 11: {
        int clinit = MediaSessionService.$r8$clinit;
        Components components = GlobalComponents._components;
        if (components == null) {
          AndroidImageDecoder$$ExternalSyntheticLambda0.throwIllegalArgument("Components not initialized");
        }
        return components;
      }
      case 12: {
        int clinit = MediaSessionService.$r8$clinit;
        // Only the static initialization of MediaSessionService matters here. The value returned
        // is null.
        return null;
      }
      case 13: {
        int clinit = PrivateTabsNotificationService.$r8$clinit;
        Components components = GlobalComponents._components;
        if (components == null) {
          AndroidImageDecoder$$ExternalSyntheticLambda0.throwIllegalArgument("Components not initialized");
        }
        return components;
      }
      case 14:
        return new MessagesPigeonCodec(2);
      case 15:
        return new MessagesPigeonCodec(2);
      case 16:
        return new MessagesPigeonCodec(3);
      case 17:
        return new MessagesPigeonCodec(3);
      case 18:
        return new MessagesPigeonCodec(4);
      case 19:
        return new MessagesPigeonCodec(5);
      case 20:
        return new MessagesPigeonCodec(5);
      case 21:
        return new MessagesPigeonCodec(5);
      case 22:
        return new MessagesPigeonCodec(6);
      case 23:
        return new MessagesPigeonCodec(6);
      case 24:
        return new MessagesPigeonCodec(0);
      case 25:
        return new MessagesPigeonCodec(7);
      case 26:
        return new MessagesPigeonCodec(7);
      case 27:
        return new MessagesPigeonCodec(8);
      case 28:
        // Serial descriptor for kotlin.Unit: an object with no elements and no type parameters.
        return SerialDescriptorsKt.buildSerialDescriptor("kotlin.Unit", StructureKind.OBJECT.INSTANCE,
            new SerialDescriptor[0], builder -> Unit.INSTANCE);
      default:
        // An unlisted id such as 29 or -1 yields the descriptor of JsonPrimitive's serializer.
        return JsonPrimitive.Companion.serializer().getDescriptor();
    }
  }
}
