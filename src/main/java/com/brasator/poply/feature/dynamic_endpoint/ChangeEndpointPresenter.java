/*
 * Loads and saves the dynamic endpoint kept in AppConfig for the endpoint screen, using a
 * singleton that is created on first use. Saving checks the text, clears cached types, and
 * rebuilds the webservice endpoint and the repositories. If that rebuild throws
 * IllegalArgumentException, the previous endpoint is restored.
 */
package com.brasator.poply.feature.dynamic_endpoint;

import android.text.TextUtils;

import com.brasator.poply.application.Poply;
import com.brasator.poply.old_structure.config.AppConfig;

public class ChangeEndpointPresenter implements ChangeEndpointContract.Presenter {

    private static ChangeEndpointPresenter Instance;
    private ChangeEndpointContract.View view;

    public static ChangeEndpointContract.Presenter get() {
        if (Instance == null) {
            Instance = new ChangeEndpointPresenter();
        }
        return Instance;
    }

    @Override
    public void setup() {
        String s = AppConfig.getDynamicEndpoint();
        // Nothing is sent to the view for a null or empty stored value, so the field keeps showing
        // its hint.
        if (!TextUtils.isEmpty(s)) {
            view.setDynamicEndpointToView(s);
        }
    }

    @Override
    public void storeDynamicEndpoint(String endpoint) {

        if (!isEndpointValid(endpoint)) {
            view.showInvalidEndpointError();
            return;
        }

        String previous = AppConfig.getDynamicEndpoint();
        AppConfig.setDynamicEndpoint(endpoint);

        // Cached types are cleared before the rebuild, on the success path and the failure path
        // alike.
        Poply.get().data().clearTypes();
        try {
            Poply.webservice().updateEndpoint();
            Poply.get().initializeRepositories();
        } catch (IllegalArgumentException ex) {
            AppConfig.setDynamicEndpoint(previous);
            view.showInvalidEndpointError();
            return;
        }

        view.closeActivity();
    }

    private boolean isEndpointValid(String endpoint) {
        return TextUtils.isEmpty(endpoint) || endpoint.contains("http://") || endpoint.contains("https://");
    }


    @Override
    public void takeView(ChangeEndpointContract.View view) {
        this.view = view;
    }

    @Override
    public void dropView() {
        this.view = null;
    }
}
