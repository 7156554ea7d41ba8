package compat;

/** An activity that checks a permission request code before the request is sent. */
public interface PermissionRequestHost {
    void validateRequestPermissionsRequestCode(int requestCode);
}
