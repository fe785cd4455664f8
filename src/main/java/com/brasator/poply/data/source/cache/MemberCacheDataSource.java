/*
 * Holds at most one member in memory and serves it through the user data source interface. The
 * constructor sets the member and updateMember replaces it. logout and deleteAccount clear it. It
 * is read either directly through getMember() or through a callback with getMember(boolean,
 * String, callback). The mutating calls only change the field and never invoke the callback they
 * receive. The login, registration, verification, email and social-connection calls throw
 * UnsupportedOperationException.
 */
package com.brasator.poply.data.source.cache;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.data.source.UserDataSource;
import com.brasator.poply.domain.EmailItem;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.SocialConnectionItem;
import com.brasator.poply.old_structure.enums.LoginType;

public class MemberCacheDataSource implements UserDataSource {

    /**
     * Null means no member is cached, and it can start as null if the constructor is given null.
     */
    private MemberItem member;

    public MemberCacheDataSource(MemberItem member) {
        this.member = member;
    }

    @Override
    public void login(LoginType loginType, MemberItem item, DetailLoadedCallback<MemberItem> callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Clears the cached member without invoking the callback, so that callback gets no response
     * from this source.
     */
    @Override
    public void logout(PlainLoadedCallback callback) {
        this.member = null;
    }

    @Override
    public void registerMember(LoginType loginType, MemberItem memberItem, DetailLoadedCallback<MemberItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void verify(String verifyToken, String memberId, DetailLoadedCallback<MemberItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resendVerifyMember(String email, PlainLoadedCallback callback) {
        throw new UnsupportedOperationException();
    }

    /**
     * Stores the given object itself as the cached member without invoking the callback; passing
     * null has the same effect as logout.
     */
    @Override
    public void updateMember(MemberItem member, DetailLoadedCallback<MemberItem> callback) {
        this.member = member;
    }

    /**
     * forceRefresh and memberId are not used. The result depends only on whether a member is
     * cached.
     */
    @Override
    public void getMember(boolean forceRefresh, String memberId, DetailLoadedCallback<MemberItem> callback) {

        // With no member cached, this reports failure with httpStatusCode -1 and a fixed English
        // message rather than a string resource.
        if (member == null) {
            callback.onItem(
                    null,
                    new DetailLoadedCallback.DetailResponseInfo() {
                        @Override
                        public int httpStatusCode() {
                            return -1;
                        }

                        @Override
                        public int melvitraStatusCode() {
                            return 0;
                        }

                        @Override
                        public boolean isSuccessful() {
                            return false;
                        }

                        @Override
                        public boolean failed() {
                            return true;
                        }

                        @Override
                        public String errorMessage() {
                            return "No cached member";
                        }
                    }
            );
        } else {
            // A cached member is reported as an HTTP 200 success even though no request is made.
            callback.onItem(
                    member,
                    new DetailLoadedCallback.DetailResponseInfo() {
                        @Override
                        public int httpStatusCode() {
                            return 200;
                        }

                        @Override
                        public int melvitraStatusCode() {
                            return 0;
                        }

                        @Override
                        public boolean isSuccessful() {
                            return true;
                        }

                        @Override
                        public boolean failed() {
                            return false;
                        }

                        @Override
                        public String errorMessage() {
                            return null;
                        }
                    }
            );
        }

    }

    /**
     * Like logout, this only drops the cached member and does not invoke the callback.
     */
    @Override
    public void deleteAccount(PlainLoadedCallback callback) {
        this.member = null;
    }

    /**
     * Returns the cached member at once; the result is null after logout, after deleteAccount, or
     * if the source was constructed without a member.
     */
    @Override
    public MemberItem getMember() {
        return member;
    }

    @Override
    public void changeEmail(String email, DetailLoadedCallback<EmailItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteEmail(String emailId, String email, PlainLoadedCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void resendVerifyEmail(String email, PlainLoadedCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void verifyEmail(String verifyToken, String emailId, DetailLoadedCallback<EmailItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getLinkedAccounts(ListLoadedCallback<SocialConnectionItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void deleteSocialConnection(int socialConnectionId, PlainLoadedCallback callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void addSocialConnection(SocialConnectionItem item, DetailLoadedCallback<SocialConnectionItem> callback) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void getSocialConnectionForApple(DetailLoadedCallback<SocialConnectionItem> callback) {
        throw new UnsupportedOperationException();
    }
}
