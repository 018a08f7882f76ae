// Stand-in for RxPermissions 0.10's RxPermissions (com.tbruyelle.rxpermissions2).
package com.tbruyelle.rxpermissions2;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Asks for permissions through the activity's own permission request (its result registry),
 * and emits one Permission per name, in the order asked, once the answer comes.
 */
public class RxPermissions {
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Call on the main thread; the request starts on subscription. */
    public Observable<Permission> requestEach(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Permission>() {
            @Override
            public void subscribe(final ObservableEmitter<Permission> emitter) {
                final ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
                launcher[0] = activity.getActivityResultRegistry().register(
                        "rxpermissions#" + NEXT_KEY.incrementAndGet(),
                        new ActivityResultContracts.RequestMultiplePermissions(),
                        new ActivityResultCallback<Map<String, Boolean>>() {
                            @Override
                            public void onActivityResult(Map<String, Boolean> result) {
                                launcher[0].unregister();
                                for (String name : permissions) {
                                    emitter.onNext(new Permission(name, Boolean.TRUE.equals(result.get(name))));
                                }
                                emitter.onComplete();
                            }
                        });
                launcher[0].launch(permissions);
            }
        });
    }
}
