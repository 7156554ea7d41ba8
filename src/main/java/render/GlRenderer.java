/*
 * Sets up an EGL context on a 1x1 pbuffer, creates an external texture, and draws it with a shader
 * program chosen by input format. init makes the context current on the calling thread and records
 * that thread; release undoes each step of init and clears the initialized flag. Programs are
 * linked lazily and cached per format, so useProgram must run again after inputFormat changes.
 * GlUtils checks guard against calling init twice and against calls from another thread.
 */
package render;

import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLSurface;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import core.RenderConfig;
import gl.GlUtils;
import gl.InputFormat;
import java.util.EnumMap;
import java.util.concurrent.atomic.AtomicBoolean;

/** Renders camera frames from an external texture; all calls but construction run on glThread. */
public class GlRenderer {
    /**
     * Passes the vertex position through and transforms the texture coordinate by uTexMatrix,
     * keeping only its xy.
     */
    private static final String VERTEX = "#version 300 es\nin vec4 aPosition;\nin vec4 aTextureCoord;\n"
            + "uniform mat4 uTexMatrix;\nout vec2 vTextureCoord;\nvoid main() {\n  gl_Position = aPosition;\n"
            + "  vTextureCoord = (uTexMatrix * aTextureCoord).xy;\n}\n";
    /**
     * Samples the external texture as RGB through samplerExternalOES.
     */
    private static final String DEFAULT = "#version 300 es\n#extension GL_OES_EGL_image_external_essl3 : require\n"
            + "precision mediump float;\nin vec2 vTextureCoord;\nuniform samplerExternalOES sTexture;\nout vec4 outColor;\n"
            + "void main() {\n  outColor = texture(sTexture, vTextureCoord);\n}\n";
    /**
     * Reads raw YUV through the GL_EXT_YUV_target sampler and converts it to RGB with the BT.601
     * matrix, with alpha set to 1.
     */
    private static final String YUV = "#version 300 es\n#extension GL_EXT_YUV_target : require\n"
            + "precision mediump float;\nin vec2 vTextureCoord;\nuniform __samplerExternal2DY2YEXT sTexture;\nout vec4 outColor;\n"
            + "void main() {\n  outColor = vec4(yuv_2_rgb(texture(sTexture, vTextureCoord).xyz, itu_601), 1.0);\n}\n";

    /**
     * Set only at the end of init, so a failure partway through leaves it false.
     */
    public final AtomicBoolean initialized = new AtomicBoolean(false);
    public Thread glThread;
    /**
     * Read only when useProgram runs, so a change takes effect at the next call.
     */
    public InputFormat inputFormat = InputFormat.DEFAULT;
    public int textureId = -1;
    /** The program in use; each format's program is built once. */
    public int program = -1;
    /**
     * Each format's program is linked once; switching DEFAULT to YUV and back links two programs
     * in all.
     */
    private final EnumMap<InputFormat, Integer> programs = new EnumMap<>(InputFormat.class);
    private EGLDisplay display;
    private EGLContext context;
    private EGLSurface surface;

    /** Makes an EGL context current on this thread (10-bit colour for HDR) and readies the texture. */
    public void init(RenderConfig config) {
        GlUtils.checkInitialized(initialized, false);
        display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
        int[] version = new int[2];
        // EGL writes the major and minor version into slots 0 and 1.
        if (!EGL14.eglInitialize(display, version, 0, version, 1)) throw new IllegalStateException("Unable to initialize EGL14");
        // For HDR this asks for 10-bit red, green and blue with 2-bit alpha (32 bits in all);
        // otherwise it asks for 8 bits for each channel.
        int bits = config.isHdr() ? 10 : 8;
        int[] attribs = {EGL14.EGL_RED_SIZE, bits, EGL14.EGL_GREEN_SIZE, bits, EGL14.EGL_BLUE_SIZE, bits,
                EGL14.EGL_ALPHA_SIZE, config.isHdr() ? 2 : 8, EGL14.EGL_RENDERABLE_TYPE, 0x40 /* EGL_OPENGL_ES3_BIT */,
                EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT, EGL14.EGL_NONE};
        EGLConfig[] configs = new EGLConfig[1];
        int[] count = new int[1];
        // The call can succeed and still match nothing, which is why the count is also checked.
        if (!EGL14.eglChooseConfig(display, attribs, 0, configs, 0, 1, count, 0) || count[0] == 0) {
            throw new IllegalStateException("Unable to find a suitable EGLConfig");
        }
        // An ES 3 context, needed for the "#version 300 es" shaders.
        context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                new int[] {EGL14.EGL_CONTEXT_CLIENT_VERSION, 3, EGL14.EGL_NONE}, 0);
        // A 1x1 pbuffer, there only so that the context can be made current.
        surface = EGL14.eglCreatePbufferSurface(display, configs[0],
                new int[] {EGL14.EGL_WIDTH, 1, EGL14.EGL_HEIGHT, 1, EGL14.EGL_NONE}, 0);
        if (!EGL14.eglMakeCurrent(display, surface, surface, context)) throw new IllegalStateException("eglMakeCurrent failed");
        // The context is now current on this thread, so later GL calls must come from it.
        glThread = Thread.currentThread();
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        textureId = textures[0];
        // Builds the program for the current inputFormat and binds the new texture.
        useProgram(textureId);
        initialized.set(true);
    }

    /** Undoes init: deletes the programs and the texture, destroys the EGL surface and context. */
    public void release() {
        // GL objects are deleted while the context is still current, before the context is unbound
        // and destroyed below.
        for (int id : programs.values()) {
            GLES20.glDeleteProgram(id);
        }
        programs.clear();
        program = -1;
        GLES20.glDeleteTextures(1, new int[] {textureId}, 0);
        textureId = -1;
        // Unbinding first lets EGL destroy the surface and context at once instead of waiting
        // until they are no longer current.
        EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
        EGL14.eglDestroySurface(display, surface);
        EGL14.eglDestroyContext(display, context);
        // Clearing the flag lets init run again.
        initialized.set(false);
    }

    /** Selects the program for inputFormat and binds the external texture to it. */
    public void useProgram(int textureId) {
        Integer id = programs.get(inputFormat);
        if (id == null) {
            id = GLES20.glCreateProgram();
            GLES20.glAttachShader(id, shader(GLES20.GL_VERTEX_SHADER, VERTEX));
            GLES20.glAttachShader(id, shader(GLES20.GL_FRAGMENT_SHADER, inputFormat == InputFormat.YUV ? YUV : DEFAULT));
            GLES20.glLinkProgram(id);
            int[] linked = new int[1];
            GLES20.glGetProgramiv(id, GLES20.GL_LINK_STATUS, linked, 0);
            // A failed link throws with the driver's log, and the format is not cached.
            if (linked[0] != GLES20.GL_TRUE) throw new IllegalStateException("Could not link program: " + GLES20.glGetProgramInfoLog(id));
            programs.put(inputFormat, id);
        }
        program = id;
        GLES20.glUseProgram(program);
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        // samplerExternalOES reads from the external OES target on unit 0, which the next line
        // assigns to sTexture.
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId);
        GLES20.glUniform1i(GLES20.glGetUniformLocation(program, "sTexture"), 0);
    }

    private static int shader(int type, String source) {
        int id = GLES20.glCreateShader(type);
        GLES20.glShaderSource(id, source);
        GLES20.glCompileShader(id);
        int[] compiled = new int[1];
        GLES20.glGetShaderiv(id, GLES20.GL_COMPILE_STATUS, compiled, 0);
        // A failed compile throws with the driver's log.
        if (compiled[0] != GLES20.GL_TRUE) throw new IllegalStateException("Could not compile shader: " + GLES20.glGetShaderInfoLog(id));
        return id;
    }
}
