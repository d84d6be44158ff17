/*
 * Stand-in for CameraX (androidx.camera:camera-core, not served by any registry here), used only
 * where no camera exists: a use case works only while ProcessCameraProvider has it bound to a
 * lifecycle that is not destroyed.
 */
package androidx.camera.core;

/**
 * CameraX exposes no public bound setter.
 */
public abstract class UseCase {

    volatile boolean bound;

    UseCase() {
    }

    /** Set by ProcessCameraProvider when it binds or releases the use case. */
    public void setBound(boolean bound) {
        this.bound = bound;
    }
}
