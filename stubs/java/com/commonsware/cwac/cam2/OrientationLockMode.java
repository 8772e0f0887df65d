/* Stand-in for the CWAC-Cam2 camera library (com.commonsware.cwac.cam2, not served): a camera is a device, so a capture writes an empty output file. */
package com.commonsware.cwac.cam2;

/**
 * Whether the camera screen keeps its orientation.
 */
public enum OrientationLockMode {
    DEFAULT
}
