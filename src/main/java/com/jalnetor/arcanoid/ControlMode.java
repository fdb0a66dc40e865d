/*
 * Three input modes; the game world starts in DERBAL.
 */
package com.jalnetor.arcanoid;

public enum ControlMode {
    TOUCH,
    TILT,
    DERBAL
}
