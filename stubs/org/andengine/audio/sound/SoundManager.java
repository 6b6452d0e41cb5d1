// Stand-in for AndEngine (served by no registry here): owns the sounds; there is no audio device.
package org.andengine.audio.sound;

public class SoundManager {
}
