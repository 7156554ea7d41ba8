// Stand-in for Flutter's io.flutter.plugin.common.BinaryMessenger (the Flutter engine is not served
// here). Messages travel as MethodCall objects instead of encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
    /** Registers the app's handler for calls from Dart on this channel (null removes it). */
    void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler);

    /** Sends a call from the app to whatever the Dart side registered on this channel. */
    void send(String channel, MethodCall call, MethodChannel.Result reply);
}
