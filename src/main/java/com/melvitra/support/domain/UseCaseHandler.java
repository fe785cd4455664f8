package com.melvitra.support.domain;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Runs use cases on a background thread and delivers their results on the main thread.
 */
public class UseCaseHandler {

    private static UseCaseHandler INSTANCE;

    private final ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "UseCaseHandler");
        thread.setDaemon(true);
        return thread;
    });

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private UseCaseHandler() {
    }

    public static synchronized UseCaseHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new UseCaseHandler();
        }
        return INSTANCE;
    }

    /**
     * Executes the use case. The callback is always called on the main thread, even after the
     * returned Future was cancelled; callers check the Future themselves.
     */
    public <T extends UseCase.RequestValues, R extends UseCase.ResponseValues> Future<?> execute(
            final UseCase<T, R> useCase, T values, final UseCase.UseCaseCallback<R> callback) {
        useCase.setRequestValues(values);
        useCase.setUseCaseCallback(new UiCallbackWrapper<>(callback, mainHandler));
        return executor.submit(useCase::run);
    }

    private static final class UiCallbackWrapper<V extends UseCase.ResponseValues> implements UseCase.UseCaseCallback<V> {
        private final UseCase.UseCaseCallback<V> callback;
        private final Handler handler;

        UiCallbackWrapper(UseCase.UseCaseCallback<V> callback, Handler handler) {
            this.callback = callback;
            this.handler = handler;
        }

        @Override
        public void onSuccess(final V response) {
            handler.post(() -> callback.onSuccess(response));
        }

        @Override
        public void onError(final V response) {
            handler.post(() -> callback.onError(response));
        }
    }
}
