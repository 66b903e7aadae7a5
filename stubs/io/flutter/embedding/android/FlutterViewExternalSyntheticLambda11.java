// Stand-in for the Flutter engine's merged lambda FlutterView$$ExternalSyntheticLambda11 (its window
// layout listener; no engine runs here): called members only.
package io.flutter.embedding.android;

public final class FlutterViewExternalSyntheticLambda11 {
}
