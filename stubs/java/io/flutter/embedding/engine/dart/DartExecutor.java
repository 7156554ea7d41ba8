// Stand-in for Flutter's io.flutter.embedding.engine.dart.DartExecutor (the Flutter engine is not
// served here). It is the messenger between the app and the Dart side; with no Dart VM on this host,
// the Dart side is whoever drives the run: it registers its own handlers with setDartHandler and
// calls the app with callFromDart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import java.util.HashMap;
import java.util.Map;

public class DartExecutor implements BinaryMessenger {
    private final Map<String, MethodChannel.MethodCallHandler> appHandlers = new HashMap<>();
    private final Map<String, MethodChannel.MethodCallHandler> dartHandlers = new HashMap<>();

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    @Override
    public void setMessageHandler(String channel, MethodChannel.MethodCallHandler handler) {
        appHandlers.put(channel, handler);
    }

    @Override
    public void send(String channel, MethodCall call, MethodChannel.Result reply) {
        route(dartHandlers.get(channel), call, reply);
    }

    public void setDartHandler(String channel, MethodChannel.MethodCallHandler handler) {
        dartHandlers.put(channel, handler);
    }

    public void callFromDart(String channel, MethodCall call, MethodChannel.Result reply) {
        route(appHandlers.get(channel), call, reply);
    }

    // A channel with no handler answers notImplemented, as the engine does for an unhandled message.
    private static void route(MethodChannel.MethodCallHandler handler, MethodCall call, MethodChannel.Result reply) {
        if (handler != null) {
            handler.onMethodCall(call, reply != null ? reply : IGNORE);
        } else if (reply != null) {
            reply.notImplemented();
        }
    }

    private static final MethodChannel.Result IGNORE = new MethodChannel.Result() {
        @Override public void success(Object result) {}
        @Override public void error(String code, String message, Object details) {}
        @Override public void notImplemented() {}
    };
}
