/*
 * Checks camera access by trying to open the camera, which throws when access is refused or the
 * camera is busy. finally releases any camera that did open, so the check never keeps it held.
 */
package com.pribetia.resourcecenter.common;

import android.hardware.Camera;

/**
 * 权限检查
 */
public class PermissionsChecker {

    /**
     * 6.0 以下没有运行时权限：能打开相机就是有相机权限
     */
    public static boolean hasCameraPermission() {
        Camera camera = null;
        try {
            camera = Camera.open();
            return camera != null;
        } catch (RuntimeException e) {
            return false;
        } finally {
            if (camera != null) {
                camera.release();
            }
        }
    }
}
