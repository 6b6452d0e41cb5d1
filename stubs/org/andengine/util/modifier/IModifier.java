// Stand-in for AndEngine (served by no registry here): changes an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {

    /** Advances by up to secondsElapsed and returns the seconds it used (less once it finishes). */
    float onUpdate(float secondsElapsed, T item);

    boolean isFinished();
}
