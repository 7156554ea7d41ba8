package app.core;

import android.content.Context;
import android.content.res.Resources;
import android.os.Process;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/** Temporary font files in the cache directory. */
public final class FontFiles {
    private FontFiles() {
    }

    /** A new empty ".font" file in the cache directory, or null when none can be made. */
    public static File getTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        }
        String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";
        for (int i = 0; i < 100; i++) {
            File file = new File(cacheDir, prefix + i);
            try {
                if (file.createNewFile()) {
                    return file;
                }
            } catch (IOException e) {
                // try the next name
            }
        }
        return null;
    }

    /** Copies a raw resource into file; false on an I/O error. A missing resource throws. */
    public static boolean copyResourceToFile(File file, Resources resources, int resourceId) {
        try (InputStream in = resources.openRawResource(resourceId); OutputStream out = new FileOutputStream(file, false)) {
            byte[] buffer = new byte[1024];
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (IOException e) {
            Log.e("FontFiles", "Error copying resource contents to temp file: " + e.getMessage());
            return false;
        }
    }
}
