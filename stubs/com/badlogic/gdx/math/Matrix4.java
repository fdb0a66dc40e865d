// Stand-in for libGDX's Matrix4: the renderer draws nothing, so a projection holds no state.
package com.badlogic.gdx.math;

public class Matrix4 {
}
