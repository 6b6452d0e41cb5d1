// Stand-in for AndEngine (served by no registry here): a sound effect; with no audio device, it plays nothing.
package org.andengine.audio.sound;

public class Sound {

    public Sound(SoundManager soundManager) {
    }

    public void setVolume(float volume) {
    }

    public void play() {
    }
}
