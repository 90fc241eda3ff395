/*
 * Requests Android runtime permissions as an Observable. For permissions already held, or on
 * devices below M, request emits a granted result at once. Each remaining permission shares one
 * PublishSubject in a static map, and ShadowActivity is launched only for permissions that had no
 * pending subject. Its result removes, fills and completes each subject, and the combined list is
 * then reduced to one Boolean.
 */
package com.lorvator.rx.permissions;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.functions.Func1;
import rx.subjects.PublishSubject;

/**
 * Asks for runtime permissions; below Android M they are granted at install.
 */
public class RxPermissions {

    /**
     * The map is static so that a subject created by one instance is found by the fresh instance
     * ShadowActivity makes; an entry lives only while its request is pending.
     */
    private static final Map<String, PublishSubject<Permission>> subjects = new HashMap<>();

    private final Context context;

    private RxPermissions(Context context) {
        this.context = context.getApplicationContext();
    }

    public static RxPermissions getInstance(Context context) {
        return new RxPermissions(context);
    }

    /**
     * Emits true when every permission is granted, false otherwise.
     */
    public Observable<Boolean> request(String... permissions) {
        List<Observable<Permission>> results = new ArrayList<>();
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M
                    || ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                results.add(Observable.just(new Permission(permission, true)));
                continue;
            }
            PublishSubject<Permission> subject = subjects.get(permission);
            // A pending subject means the system has already been asked, so the caller just waits
            // on it and the permission is not requested twice.
            if (subject == null) {
                subject = PublishSubject.create();
                subjects.put(permission, subject);
                missing.add(permission);
            }
            results.add(subject);
        }
        if (!missing.isEmpty()) {
            Intent intent = new Intent(context, ShadowActivity.class);
            intent.putExtra("permissions", missing.toArray(new String[missing.size()]));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        // concat subscribes to each source in turn and toList waits for all of them to complete,
        // so the Boolean arrives only after every subject has completed; with no permissions the
        // list is empty and the result is true.
        return Observable.concat(Observable.from(results)).toList().map(new Func1<List<Permission>, Boolean>() {
            @Override
            public Boolean call(List<Permission> list) {
                for (Permission permission : list) {
                    if (!permission.granted) {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    void onRequestPermissionsResult(String[] permissions, int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            PublishSubject<Permission> subject = subjects.remove(permissions[i]);
            if (subject != null) {
                subject.onNext(new Permission(permissions[i], grantResults[i] == PackageManager.PERMISSION_GRANTED));
                subject.onCompleted();
            }
        }
    }
}
