// Stand-in for the FloatWindow library's com.yhao.floatwindow.MoveType, which no package registry
// serves. Written from the app's one caller.
package com.yhao.floatwindow;

/**
 * How the floating view may be dragged. Only slide is used by the app.
 */
public final class MoveType {
    /** Draggable; snaps to the nearer side edge when released. */
    public static final int slide = 3;

    private MoveType() {
    }
}
