package org.wysaid.common;

/**
 * Stand-in for gpuimage-plus's SharedContext (not served to this build): the GL context that the
 * native filters run in. CGEImageHandler here filters on the CPU, so the context holds nothing.
 */
public class SharedContext {

    public static SharedContext create() {
        return new SharedContext();
    }

    public void makeCurrent() {
    }

    public void release() {
    }
}
