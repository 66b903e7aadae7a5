package eu.pelnotra.flutter_tor.generated;

import android.os.Environment;

import eu.pelnotra.flutter_mozilla_components.Components;
import eu.pelnotra.flutter_mozilla_components.GlobalComponents;
import eu.pelnotra.flutter_mozilla_components.services.DownloadService;
import eu.pelnotra.flutter_mozilla_components.services.MediaSessionService;
import eu.pelnotra.flutter_mozilla_components.services.PrivateTabsNotificationService;

import io.flutter.plugins.localauth.MessagesPigeonCodec;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialDescriptorImpl;
import kotlinx.serialization.descriptors.StructureKind$MAP;
import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.json.JsonPrimitiveSerializer;

import mozilla.components.support.images.decoder.AndroidImageDecoder$$ExternalSyntheticLambda0;

/** Shared lazy initializer; the value it produces is chosen by classId. */
public final class TorLogApiCodecFactory implements Function0 {
  /**
   * Fixed at construction; invoke() branches on it every time it runs.
   */
  public final int classId;

  /**
   * The serializer argument is ignored; this instance always builds the kotlin.Unit descriptor.
   */
  public TorLogApiCodecFactory(ObjectSerializer serializer) {
    this.classId = 28;
  }

  public TorLogApiCodecFactory(int classId) {
    this.classId = classId;
  }

  /**
   * Used as a lazy initializer, so the result is computed once per lazy holder and then reused.
   */
  @Override
  public final Object invoke() {
    // Ids 0 to 28 have their own branch; any other id returns the JSON primitive descriptor.
    switch (classId) {
      // TorLogApi's codec uses id 0, which builds MessagesPigeonCodec(3). Ids 16 and 17 build the
      // same variant.
      case 0:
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
        // The components must be set before this runs; otherwise "Components not initialized" is
        // reported.
        if (components == null) {
          AndroidImageDecoder$$ExternalSyntheticLambda0.m$1("Components not initialized");
        }
        return components;
      }
      case 10: {
        int clinit = DownloadService.$r8$clinit;
        // Yields the path of the shared public Downloads directory, not an app-private directory.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath();
      }
      case 11: {
        int clinit = MediaSessionService.$r8$clinit;
        Components components = GlobalComponents._components;
        if (components == null) {
          AndroidImageDecoder$$ExternalSyntheticLambda0.m$1("Components not initialized");
        }
        return components;
      }
      case 12: {
        int clinit = MediaSessionService.$r8$clinit;
        // This branch only triggers static initialization and yields null.
        return null;
      }
      case 13: {
        int clinit = PrivateTabsNotificationService.$r8$clinit;
        Components components = GlobalComponents._components;
        if (components == null) {
          AndroidImageDecoder$$ExternalSyntheticLambda0.m$1("Components not initialized");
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
      case 28: {
        // Serial descriptor for kotlin.Unit.
        StructureKind$MAP kind = StructureKind$MAP.INSTANCE$3;
        // The descriptor declares no type parameters.
        SerialDescriptor[] typeParameters = new SerialDescriptor[0];
        // The name is a non-blank constant, so this branch is never taken.
        if (StringsKt.isBlank("kotlin.Unit")) {
          AndroidImageDecoder$$ExternalSyntheticLambda0.m$1("Blank serial names are prohibited");
          return null;
        }
        if (kind == StructureKind$MAP.INSTANCE$1) {
          AndroidImageDecoder$$ExternalSyntheticLambda0.m$1("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
          return null;
        }
        // No elements are added to the builder, so the element count comes from an empty builder.
        ClassSerialDescriptorBuilder builder = new ClassSerialDescriptorBuilder("kotlin.Unit");
        return new SerialDescriptorImpl("kotlin.Unit", kind, builder.elementNames.size(),
            ArraysKt.toList(typeParameters), builder);
      }
      default:
        return JsonPrimitiveSerializer.descriptor;
    }
  }
}
