/*
 * Static factory for the app's two repositories. Each call to either method builds a new instance
 * rather than returning a shared one, and the private constructor stops the class itself from
 * being created.
 */
package com.brasator.poply.data;

import android.content.Context;

public final class DataRepositoryFactory {
    private DataRepositoryFactory() {
    }

    public static PoplyDataRepository get(Context context) {
        return new PoplyDataRepositoryImpl(context);
    }

    public static CreateEditEventDataSourceRepository getDetailRepository() {
        return new CreateEditEventDataSourceRepositoryImpl();
    }
}
