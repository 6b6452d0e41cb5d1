// Stand-in for AndEngine (served by no registry here): the options the engine is built from.
package org.andengine.engine.options;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.options.resolutionpolicy.IResolutionPolicy;

public class EngineOptions {

    private final Camera camera;
    private final AudioOptions audioOptions = new AudioOptions();

    /** Only the camera is used: there is one view, and it shows the whole camera. */
    public EngineOptions(boolean fullscreen, ScreenOrientation screenOrientation, IResolutionPolicy resolutionPolicy,
            Camera camera) {
        this.camera = camera;
    }

    public Camera getCamera() {
        return camera;
    }

    public AudioOptions getAudioOptions() {
        return audioOptions;
    }

    /** There is no audio device, so the audio options change nothing. */
    public static class AudioOptions {

        public void setNeedsSound(boolean needsSound) {
        }
    }
}
