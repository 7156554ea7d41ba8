// Stand-in for Flutter's io.flutter.embedding.engine.FlutterEngine (the Flutter engine is not served
// here): it holds the Dart executor that carries the app's channels.
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {}

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
