/*
 * Turns decoded video frames into Bitmaps without a window. The constructor must run in order.
 * First come EGL setup and makeCurrent, because every later GL call needs a current context. Then
 * come the vertex buffer, the shader program and the external texture, and only then the
 * SurfaceTexture, which needs textureId, and the Surface that wraps it. onFrameAvailable and
 * awaitNewImage share frameAvailable under frameSyncObject as a one-slot handshake. drawImage
 * draws what awaitNewImage latched, getFrame reads it back through the reused pixelBuf, and
 * release tears the EGL objects down and resets the fields.
 */
package livewallpaper

import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLContext
import android.opengl.EGLDisplay
import android.opengl.EGLSurface
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.view.Surface

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

/**
 * Off-screen target for a video decoder: the decoder renders into [surface], whose SurfaceTexture
 * feeds an external-OES texture in a private EGL context with a width x height pbuffer. Each frame
 * is drawn into the pbuffer and read back with glReadPixels.
 *
 * Call sequence per frame, on the thread that created this object (the EGL context is current
 * there): decoder.releaseOutputBuffer(id, true), awaitNewImage(), drawImage(true), getFrame(0f).
 * Frame-available callbacks arrive on the main looper (or the creating thread's looper), so that
 * looper must not be blocked while awaitNewImage waits.
 *
 * Every failure throws RuntimeException, including the constructor when EGL cannot be set up.
 */
class CodecOutputSurface(private val width: Int, private val height: Int) :
    SurfaceTexture.OnFrameAvailableListener {

    /** The surface to hand to MediaCodec.configure. */
    val surface: Surface

    /**
     * These start as the EGL14 sentinels and eglSetup fills them in. release tears down only when
     * eglDisplay is no longer EGL_NO_DISPLAY, then puts all three back, so a second release skips
     * that teardown.
     */
    private var eglDisplay: EGLDisplay? = EGL14.EGL_NO_DISPLAY
    private var eglContext: EGLContext? = EGL14.EGL_NO_CONTEXT
    private var eglSurface: EGLSurface? = EGL14.EGL_NO_SURFACE

    private val surfaceTexture: SurfaceTexture
    /**
     * Reused by every getFrame at 4 bytes a pixel, so 720 x 1280 needs 3,686,400 bytes.
     */
    private val pixelBuf: ByteBuffer

    /**
     * A java.lang.Object because Kotlin's Any has no wait or notifyAll; it guards frameAvailable.
     */
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private val frameSyncObject = Object()
    /**
     * Set by onFrameAvailable and cleared by awaitNewImage, both under frameSyncObject. Being a
     * flag, two frame callbacks before one wait count as one.
     */
    private var frameAvailable = false

    private val triangleVertices: FloatBuffer
    private val mvpMatrix = FloatArray(16)
    /**
     * Starts as identity and is overwritten from the SurfaceTexture on every drawImage, so a flip
     * never stacks across frames.
     */
    private val stMatrix = FloatArray(16)
    /**
     * Zero until createProgramAndTexture fills program, textureId and the four locations below.
     */
    private var program = 0
    private var textureId = 0
    private var uMVPMatrixHandle = 0
    private var uSTMatrixHandle = 0
    private var aPositionHandle = 0
    private var aTextureHandle = 0

    init {
        eglSetup()
        makeCurrent()

        // A direct buffer in native order, because glVertexAttribPointer hands GL native memory;
        // 20 floats take 80 bytes.
        triangleVertices = ByteBuffer.allocateDirect(TRIANGLE_VERTICES_DATA.size * FLOAT_SIZE_BYTES)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer()
        // put leaves the position at the end, so it is reset to 0 for the first read.
        triangleVertices.put(TRIANGLE_VERTICES_DATA).position(0)
        android.opengl.Matrix.setIdentityM(stMatrix, 0)
        createProgramAndTexture()

        // Created after the texture, which it streams into; it needs textureId and the current
        // context.
        surfaceTexture = SurfaceTexture(textureId)
        surfaceTexture.setOnFrameAvailableListener(this)
        surface = Surface(surfaceTexture)

        pixelBuf = ByteBuffer.allocateDirect(width * height * 4)
        pixelBuf.order(ByteOrder.LITTLE_ENDIAN)
    }

    /** Creates the EGL display, an ES 2 context and a pbuffer surface of width x height. */
    private fun eglSetup() {
        eglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        if (eglDisplay == EGL14.EGL_NO_DISPLAY) {
            throw RuntimeException("unable to get EGL14 display")
        }
        val version = IntArray(2)
        if (!EGL14.eglInitialize(eglDisplay, version, 0, version, 1)) {
            eglDisplay = EGL14.EGL_NO_DISPLAY
            throw RuntimeException("unable to initialize EGL14")
        }

        // Asks for 8 bits each of R, G, B and A, ES 2 rendering and pbuffer support. This 8-bit
        // RGBA matches the 4 bytes a pixel that getFrame reads.
        val attribList = intArrayOf(
            EGL14.EGL_RED_SIZE, 8,
            EGL14.EGL_GREEN_SIZE, 8,
            EGL14.EGL_BLUE_SIZE, 8,
            EGL14.EGL_ALPHA_SIZE, 8,
            EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT,
            EGL14.EGL_SURFACE_TYPE, EGL14.EGL_PBUFFER_BIT,
            EGL14.EGL_NONE
        )
        val configs = arrayOfNulls<EGLConfig>(1)
        val numConfigs = IntArray(1)
        // Only the first matching config is asked for; a false return, zero matches or a null slot
        // all throw.
        if (!EGL14.eglChooseConfig(eglDisplay, attribList, 0, configs, 0, configs.size, numConfigs, 0)
            || numConfigs[0] == 0 || configs[0] == null
        ) {
            throw RuntimeException("unable to find RGBA8888 ES2 EGL config")
        }

        val contextAttribs = intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE)
        val context = EGL14.eglCreateContext(eglDisplay, configs[0], EGL14.EGL_NO_CONTEXT, contextAttribs, 0)
        checkEglError("eglCreateContext")
        if (context == null || context == EGL14.EGL_NO_CONTEXT) {
            throw RuntimeException("null context")
        }
        eglContext = context

        val surfaceAttribs = intArrayOf(EGL14.EGL_WIDTH, width, EGL14.EGL_HEIGHT, height, EGL14.EGL_NONE)
        val pbuffer = EGL14.eglCreatePbufferSurface(eglDisplay, configs[0], surfaceAttribs, 0)
        checkEglError("eglCreatePbufferSurface")
        if (pbuffer == null || pbuffer == EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("surface was null")
        }
        eglSurface = pbuffer
    }

    private fun makeCurrent() {
        // Binds the context to the calling thread; all later GL calls, updateTexImage included,
        // must run on that thread.
        if (!EGL14.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
            throw RuntimeException("eglMakeCurrent failed")
        }
    }

    /** Builds the shader program and the external texture the SurfaceTexture writes into. */
    private fun createProgramAndTexture() {
        program = createProgram(VERTEX_SHADER, FRAGMENT_SHADER)
        if (program == 0) {
            throw RuntimeException("failed creating program")
        }
        // checkLocation throws on -1, which GL returns when the name is absent from the linked
        // program, for example after a shader rename.
        aPositionHandle = GLES20.glGetAttribLocation(program, "aPosition")
        checkLocation(aPositionHandle, "aPosition")
        aTextureHandle = GLES20.glGetAttribLocation(program, "aTextureCoord")
        checkLocation(aTextureHandle, "aTextureCoord")
        uMVPMatrixHandle = GLES20.glGetUniformLocation(program, "uMVPMatrix")
        checkLocation(uMVPMatrixHandle, "uMVPMatrix")
        uSTMatrixHandle = GLES20.glGetUniformLocation(program, "uSTMatrix")
        checkLocation(uSTMatrixHandle, "uSTMatrix")

        val textures = IntArray(1)
        GLES20.glGenTextures(1, textures, 0)
        textureId = textures[0]
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
        checkGlError("glBindTexture textureId")
        // External textures take no mipmaps, so the min filter is plain NEAREST rather than a
        // mipmap mode. The edge clamping below is likewise what such textures need.
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST.toFloat())
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR.toFloat())
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE)
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE)
        checkGlError("glTexParameter")
    }

    /**
     * Waits up to 2.5 s for the decoder's next frame and latches it into the texture. Throws
     * RuntimeException on timeout or interruption.
     */
    fun awaitNewImage() {
        synchronized(frameSyncObject) {
            while (!frameAvailable) {
                try {
                    // Waits at most TIMEOUT_MS, 2500 ms. A wake with the flag still unset throws
                    // at once instead of waiting again.
                    frameSyncObject.wait(TIMEOUT_MS)
                    if (!frameAvailable) {
                        throw RuntimeException("frame wait timed out")
                    }
                } catch (e: InterruptedException) {
                    throw RuntimeException(e)
                }
            }
            frameAvailable = false
        }
        checkGlError("before updateTexImage")
        // Latches the newest decoder image into textureId; this needs the EGL context current on
        // this thread.
        surfaceTexture.updateTexImage()
    }

    /**
     * Draws the latched frame over the whole pbuffer. invert flips it vertically; glReadPixels
     * reads rows bottom-up, so true gives an upright Bitmap from getFrame.
     */
    fun drawImage(invert: Boolean) {
        checkGlError("onDrawFrame start")
        // Refreshed every frame, since the decoder's crop or orientation transform can change.
        surfaceTexture.getTransformMatrix(stMatrix)
        if (invert) {
            // Maps v to 1 - v. With the identity matrix, element 5 becomes -1 and element 13
            // becomes 1, so v = 0 samples at 1 and v = 1 samples at 0.
            stMatrix[5] = -stMatrix[5]
            stMatrix[13] = 1.0f - stMatrix[13]
        }

        GLES20.glClearColor(0f, 0f, 0f, 1f)
        GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT)

        GLES20.glUseProgram(program)
        checkGlError("glUseProgram")

        // sTexture is never set, so it keeps its default 0 and samples texture unit 0, bound here.
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0)
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)

        // Positions count floats: X, Y and Z start at float 0, and each vertex is 20 bytes apart.
        triangleVertices.position(TRIANGLE_VERTICES_DATA_POS_OFFSET)
        GLES20.glVertexAttribPointer(
            aPositionHandle, 3, GLES20.GL_FLOAT, false,
            TRIANGLE_VERTICES_DATA_STRIDE_BYTES, triangleVertices
        )
        checkGlError("glVertexAttribPointer aPosition")
        GLES20.glEnableVertexAttribArray(aPositionHandle)

        // U and V start at float 3, after X, Y and Z, with the same 20-byte stride.
        triangleVertices.position(TRIANGLE_VERTICES_DATA_UV_OFFSET)
        GLES20.glVertexAttribPointer(
            aTextureHandle, 2, GLES20.GL_FLOAT, false,
            TRIANGLE_VERTICES_DATA_STRIDE_BYTES, triangleVertices
        )
        checkGlError("glVertexAttribPointer aTextureCoord")
        GLES20.glEnableVertexAttribArray(aTextureHandle)

        // An identity MVP leaves the quad's -1..1 corners covering the whole viewport.
        android.opengl.Matrix.setIdentityM(mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(uMVPMatrixHandle, 1, false, mvpMatrix, 0)
        GLES20.glUniformMatrix4fv(uSTMatrixHandle, 1, false, stMatrix, 0)

        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        checkGlError("glDrawArrays")

        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, 0)
    }

    /**
     * Reads the pbuffer into a new width x height ARGB_8888 Bitmap, turned by rotationDegrees
     * (0 keeps it as read). Returns null when glReadPixels reports a GL error.
     */
    fun getFrame(rotationDegrees: Float): Bitmap? {
        pixelBuf.rewind()
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, pixelBuf)
        // Only the error state right after the read is checked, but any earlier error still
        // pending also lands here and yields null.
        if (GLES20.glGetError() != GLES20.GL_NO_ERROR) {
            return null
        }
        // RGBA bytes in memory are exactly ARGB_8888's pixel layout.
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        // copyPixelsFromBuffer reads from the buffer's current position, so it is rewound again.
        pixelBuf.rewind()
        bitmap.copyPixelsFromBuffer(pixelBuf)
        if (rotationDegrees == 0f) {
            return bitmap
        }
        val matrix = android.graphics.Matrix()
        matrix.postRotate(rotationDegrees)
        // Rotation turns the whole width x height box, so 90 degrees on 720 x 1280 gives a 1280 x
        // 720 Bitmap; true filters the result.
        val rotated = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true)
        // createBitmap may return its source unchanged, and that one must not be recycled.
        if (rotated != bitmap) {
            bitmap.recycle()
        }
        return rotated
    }

    /** Frees the EGL objects, the Surface and the SurfaceTexture. */
    fun release() {
        if (eglDisplay != EGL14.EGL_NO_DISPLAY) {
            // Detaches the context from this thread before destroying the surface and context.
            EGL14.eglMakeCurrent(eglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(eglDisplay, eglSurface)
            EGL14.eglDestroyContext(eglDisplay, eglContext)
            EGL14.eglReleaseThread()
            EGL14.eglTerminate(eglDisplay)
        }
        eglDisplay = EGL14.EGL_NO_DISPLAY
        eglContext = EGL14.EGL_NO_CONTEXT
        eglSurface = EGL14.EGL_NO_SURFACE

        surface.release()
        surfaceTexture.release()
    }

    override fun onFrameAvailable(st: SurfaceTexture) {
        synchronized(frameSyncObject) {
            frameAvailable = true
            frameSyncObject.notifyAll()
        }
    }

    /**
     * Returns the shader id, or 0 after deleting a shader that fails to compile; no compile log is
     * read.
     */
    private fun loadShader(shaderType: Int, source: String): Int {
        val shader = GLES20.glCreateShader(shaderType)
        checkGlError("glCreateShader type=$shaderType")
        GLES20.glShaderSource(shader, source)
        GLES20.glCompileShader(shader)
        val compiled = IntArray(1)
        GLES20.glGetShaderiv(shader, GLES20.GL_COMPILE_STATUS, compiled, 0)
        if (compiled[0] == 0) {
            GLES20.glDeleteShader(shader)
            return 0
        }
        return shader
    }

    /**
     * Returns 0 on any compile, create or link failure, and createProgramAndTexture turns 0 into
     * an exception.
     */
    private fun createProgram(vertexSource: String, fragmentSource: String): Int {
        val vertexShader = loadShader(GLES20.GL_VERTEX_SHADER, vertexSource)
        if (vertexShader == 0) {
            return 0
        }
        val pixelShader = loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentSource)
        if (pixelShader == 0) {
            return 0
        }
        var program = GLES20.glCreateProgram()
        if (program == 0) {
            return 0
        }
        GLES20.glAttachShader(program, vertexShader)
        checkGlError("glAttachShader")
        GLES20.glAttachShader(program, pixelShader)
        checkGlError("glAttachShader")
        GLES20.glLinkProgram(program)
        val linkStatus = IntArray(1)
        GLES20.glGetProgramiv(program, GLES20.GL_LINK_STATUS, linkStatus, 0)
        if (linkStatus[0] != GLES20.GL_TRUE) {
            GLES20.glDeleteProgram(program)
            program = 0
        }
        return program
    }

    /**
     * glGetError returns and clears one pending error flag.
     */
    private fun checkGlError(op: String) {
        val error = GLES20.glGetError()
        if (error != GLES20.GL_NO_ERROR) {
            throw RuntimeException("$op: glError 0x${Integer.toHexString(error)}")
        }
    }

    private fun checkLocation(location: Int, label: String) {
        if (location < 0) {
            throw RuntimeException("Unable to locate '$label' in program")
        }
    }

    private fun checkEglError(msg: String) {
        val error = EGL14.eglGetError()
        if (error != EGL14.EGL_SUCCESS) {
            throw RuntimeException("$msg: EGL error: 0x${Integer.toHexString(error)}")
        }
    }

    companion object {
        private const val TIMEOUT_MS = 2500L

        private const val FLOAT_SIZE_BYTES = 4
        /**
         * Five floats a vertex: 5 x 4 = 20 bytes.
         */
        private const val TRIANGLE_VERTICES_DATA_STRIDE_BYTES = 5 * FLOAT_SIZE_BYTES
        private const val TRIANGLE_VERTICES_DATA_POS_OFFSET = 0
        /**
         * Counted in floats, not bytes, because FloatBuffer.position counts floats; 3 floats are
         * 12 bytes.
         */
        private const val TRIANGLE_VERTICES_DATA_UV_OFFSET = 3

        // X, Y, Z, U, V of a full-screen quad drawn as a triangle strip.
        private val TRIANGLE_VERTICES_DATA = floatArrayOf(
            -1.0f, -1.0f, 0f, 0f, 0f,
            1.0f, -1.0f, 0f, 1f, 0f,
            -1.0f, 1.0f, 0f, 0f, 1f,
            1.0f, 1.0f, 0f, 1f, 1f
        )

        /**
         * aTextureCoord is a vec4 fed 2 floats, so GL fills z with 0 and w with 1, and uSTMatrix
         * applies its translation.
         */
        private const val VERTEX_SHADER = """uniform mat4 uMVPMatrix;
uniform mat4 uSTMatrix;
attribute vec4 aPosition;
attribute vec4 aTextureCoord;
varying vec2 vTextureCoord;
void main() {
    gl_Position = uMVPMatrix * aPosition;
    vTextureCoord = (uSTMatrix * aTextureCoord).xy;
}
"""

        private const val FRAGMENT_SHADER = """#extension GL_OES_EGL_image_external : require
precision mediump float;
varying vec2 vTextureCoord;
uniform samplerExternalOES sTexture;
void main() {
    gl_FragColor = texture2D(sTexture, vTextureCoord);
}
"""
    }
}
