/*
 * Sends a request to add a social connection through the shared use case handler. The outcome goes
 * to the app's user data observer rather than back to a caller, so any screen registered there
 * hears about the new connection or the error.
 */
package com.brasator.poply.feature.account.linkedaccounts;

import com.melvitra.support.domain.UseCase;
import com.melvitra.support.domain.UseCaseHandler;
import com.brasator.poply.application.Poply;
import com.brasator.poply.domain.SocialConnectionItem;
import com.brasator.poply.domain.user.AddSocialConnection;

public final class LinkAccountsUtils {

    private LinkAccountsUtils() {

    }

    public static void addSocialConnection(SocialConnectionItem socialConnection) {
        UseCaseHandler.getInstance().execute(new AddSocialConnection(), new AddSocialConnection.RequestValues(socialConnection),
                new UseCase.UseCaseCallback<AddSocialConnection.ResponseValues>() {
                    @Override
                    public void onSuccess(AddSocialConnection.ResponseValues response) {
                        // Notify observers about the added social connection
                        Poply.get().data().userDataObserver().notifySocialConnectionObserverConnectionAdded(response.socialConnectionItem);
                    }

                    @Override
                    public void onError(AddSocialConnection.ResponseValues response) {
                        // On failure the item's email, token and user id are cleared before it is
                        // passed on, so observers receive it without the credentials from the
                        // attempted sign-in.
                        socialConnection.email(null);
                        socialConnection.token(null);
                        socialConnection.userId(null);
                        // Notify observers about the failed connection
                        Poply.get().data().userDataObserver().notifySocialConnectionObserverErrorOnAddingConnection(socialConnection, response.errorMessage);
                    }
                });
    }
}
