package utils;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.result.ActivityResultLauncher;
import androidx.core.content.ContextCompat;

import com.dorvinia.ultimatephotoeditor.R;

/**
 * Checks and asks for the runtime permissions a job needs. The answer comes back through the
 * caller's launcher.
 */
public final class PermissionHelper {
    public enum PermissionType {
        /** Saving a photo to the shared gallery and reading it back, on the running SDK. */
        IMAGE;

        String[] permissions() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                return new String[]{Manifest.permission.READ_MEDIA_IMAGES};
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                return new String[]{Manifest.permission.READ_EXTERNAL_STORAGE};
            }
            return new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    private PermissionHelper() {
    }

    public static boolean hasPermission(Context context, PermissionType type) {
        for (String permission : type.permissions()) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** Whether the activity can still show the explanation that requestPermission may need. */
    public static boolean canRequest(Activity activity, PermissionType type) {
        return !activity.isFinishing() && !activity.isDestroyed();
    }

    /**
     * A first request goes straight to the system prompt. A repeat first explains, in a dialog
     * named after the app, why the permission is needed; OK then asks again and Cancel ends it.
     */
    public static void requestPermission(Activity activity, String appName, boolean requestedBefore,
                                         PermissionType type, ActivityResultLauncher<String[]> launcher) {
        if (!requestedBefore) {
            requestDirectly(launcher, type);
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle(appName)
                .setMessage(activity.getString(R.string.permission_message, appName))
                .setPositiveButton(android.R.string.ok, (dialog, which) -> requestDirectly(launcher, type))
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }

    public static void requestDirectly(ActivityResultLauncher<String[]> launcher, PermissionType type) {
        launcher.launch(type.permissions());
    }
}
