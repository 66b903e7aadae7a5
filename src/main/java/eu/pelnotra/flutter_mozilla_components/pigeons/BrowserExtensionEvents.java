/*
 * Keeps the BinaryMessenger and an always-empty channel suffix for browser extension events.
 * codec$delegate is static, so it builds one codec lazily on first access, and all instances share
 * it.
 */
package eu.pelnotra.flutter_mozilla_components.pigeons;

import eu.pelnotra.flutter_mozilla_components.components.Core$$ExternalSyntheticLambda6;

import io.flutter.plugin.common.BinaryMessenger;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class BrowserExtensionEvents {
  public final String messageChannelSuffix;

  public final BinaryMessenger binaryMessenger;

  public BrowserExtensionEvents(BinaryMessenger argBinaryMessenger) {
    this.binaryMessenger = argBinaryMessenger;
    this.messageChannelSuffix = "";
  }

  /** The codec used by BrowserExtensionEvents. */
  public static final Lazy codec$delegate = LazyKt.lazy(new Core$$ExternalSyntheticLambda6(22));
}
