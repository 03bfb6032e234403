package com.solnorix.swipemenulistview;

/**
 * Main axis of a touch gesture on the list; NONE until the gesture has moved.
 */
public enum MoveDir {
    NONE, X, Y
}
