// Stand-in for Flutter's MethodCall (host: the Flutter engine is not part of this build).
package io.flutter.plugin.common;

/** A method name and its arguments. */
public final class MethodCall {
    public final String method;
    public final Object arguments;

    public MethodCall(String method, Object arguments) {
        this.method = method;
        this.arguments = arguments;
    }
}
