// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2), which no registry serves: only the members this app calls.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;

/**
 * Asks for runtime permissions when subscribed (on the main thread). Permissions already granted are
 * emitted at once; the others are asked of the system through the activity's result registry and
 * emitted when its answer arrives (the activity's onRequestPermissionsResult).
 */
public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    private FragmentActivity activity;
    private Fragment fragment;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public RxPermissions(Fragment fragment) {
        this.fragment = fragment;
    }

    /** One value: true when every permission is granted. */
    public Observable<Boolean> request(String... permissions) {
        return requestEach(permissions).buffer(permissions.length).map(list -> {
            for (Permission p : list) {
                if (!p.granted) {
                    return false;
                }
            }
            return true;
        });
    }

    /** One Permission per name: the granted ones first, then the others once answered. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.create(emitter -> {
            FragmentActivity host = activity != null ? activity : fragment.requireActivity();
            List<String> missing = new ArrayList<>();
            for (String name : permissions) {
                if (ContextCompat.checkSelfPermission(host, name) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(name, true, false));
                } else {
                    missing.add(name);
                }
            }
            if (missing.isEmpty()) {
                emitter.onComplete();
                return;
            }
            List<ActivityResultLauncher<String[]>> launcher = new ArrayList<>(1);
            launcher.add(host.getActivityResultRegistry().register("rxpermissions#" + NEXT_KEY.getAndIncrement(),
                    new ActivityResultContracts.RequestMultiplePermissions(), (Map<String, Boolean> result) -> {
                        launcher.get(0).unregister();
                        for (String name : missing) {
                            boolean granted = Boolean.TRUE.equals(result.get(name));
                            emitter.onNext(new Permission(name, granted,
                                    !granted && ActivityCompat.shouldShowRequestPermissionRationale(host, name)));
                        }
                        emitter.onComplete();
                    }));
            launcher.get(0).launch(missing.toArray(new String[0]));
        });
    }
}
