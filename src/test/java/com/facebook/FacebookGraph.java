package com.facebook;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.lang.reflect.Field;
import java.util.concurrent.Executor;
import java.util.function.Function;

/**
 * Plays Facebook's Graph API (graph.facebook.com, which this machine can't reach): the SDK hands its request
 * tasks to its executor (FacebookSdk.setExecutor), and each request the app made gets the Graph's answer through
 * its own callback on the main looper, as the SDK delivers it. Other SDK work goes to the executor it had.
 */
public final class FacebookGraph {

    private FacebookGraph() {
    }

    /** Installs the Graph: it answers each request with what graph gives for it; returns the executor it replaced. */
    public static Executor answer(Function<GraphRequest, JSONObject> graph) {
        Executor before = FacebookSdk.getExecutor();
        FacebookSdk.setExecutor(work -> {
            GraphRequestAsyncTask task = task(work);
            if (task == null) {
                before.execute(work);
                return;
            }
            for (GraphRequest request : task.getRequests()) {
                JSONObject body = graph.apply(request);
                new Handler(Looper.getMainLooper()).post(() -> request.getCallback()
                        .onCompleted(new GraphResponse(request, null, body.toString(), body)));
            }
        });
        return before;
    }

    /** The request task an AsyncTask hands to its executor (its future, an inner class of the task). */
    private static GraphRequestAsyncTask task(Runnable work) {
        for (Field field : work.getClass().getDeclaredFields()) {
            if (AsyncTask.class.isAssignableFrom(field.getType())) {
                field.setAccessible(true);
                try {
                    Object task = field.get(work);
                    return task instanceof GraphRequestAsyncTask ? (GraphRequestAsyncTask) task : null;
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return null;
    }
}
