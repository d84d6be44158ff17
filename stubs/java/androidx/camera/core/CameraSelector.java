/*
 * Stand-in for CameraX (androidx.camera:camera-core, not served by any registry here), used only
 * where no camera exists: which camera a use case is bound to (the device has the one camera).
 */
package androidx.camera.core;

public final class CameraSelector {

    /**
     * Holds no lens facing, unlike CameraX, which picks cameras by it.
     */
    public static final CameraSelector DEFAULT_BACK_CAMERA = new CameraSelector();

    private CameraSelector() {
    }
}
