/*
 * Declares member account operations: loading, login and registration, profile update, logout,
 * verification, email changes, social connections and account deletion. All but the no-argument
 * getMember return void and report through a detail, list or plain callback; that getMember
 * returns a MemberItem directly.
 */
package com.brasator.poply.data.source;

import com.brasator.poply.data.source.pixabay.support.webservices.v2.DetailLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.ListLoadedCallback;
import com.brasator.poply.data.source.pixabay.support.webservices.v2.PlainLoadedCallback;
import com.brasator.poply.domain.EmailItem;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.SocialConnectionItem;
import com.brasator.poply.old_structure.enums.LoginType;

public interface UserDataSource {

    /**
     * This overload loads a member by id through the callback, while getMember() below returns
     * a MemberItem directly.
     */
    void getMember(boolean forceRefresh, final String memberId, DetailLoadedCallback<MemberItem> callback);

    void login(LoginType loginType, MemberItem member, DetailLoadedCallback<MemberItem> callback);

    /**
     * Registration takes the same LoginType and MemberItem arguments as login, so only the method
     * chosen tells the two apart.
     */
    void registerMember(LoginType loginType, MemberItem member, DetailLoadedCallback<MemberItem> callback);

    void updateMember(MemberItem member, DetailLoadedCallback<MemberItem> callback);

    /**
     * This read returns synchronously on the caller's thread, with no forceRefresh flag and no
     * member id.
     */
    MemberItem getMember();

    void logout(PlainLoadedCallback callback);

    /**
     * Both verifications send the token together with the id it belongs to: the member id here,
     * the email id in verifyEmail.
     */
    void verify(String verifyToken, String memberId, DetailLoadedCallback<MemberItem> callback);

    void verifyEmail(String verifyToken, String emailId, DetailLoadedCallback<EmailItem> callback);

    /**
     * Both the email's id and the address itself are passed as Strings, in that order.
     */
    void deleteEmail(String id, String email, PlainLoadedCallback callback);

    void changeEmail(String email, DetailLoadedCallback<EmailItem> callback);

    void resendVerifyMember(String email, PlainLoadedCallback callback);

    void resendVerifyEmail(String email, PlainLoadedCallback callback);

    void addSocialConnection(SocialConnectionItem connection, DetailLoadedCallback<SocialConnectionItem> callback);

    /**
     * Social connections are removed by an int id, while emails and members are identified by
     * Strings elsewhere in this interface.
     */
    void deleteSocialConnection(int socialConnectionId, PlainLoadedCallback callback);

    void getLinkedAccounts(ListLoadedCallback<SocialConnectionItem> callback);

    void deleteAccount(PlainLoadedCallback callback);

    void getSocialConnectionForApple(DetailLoadedCallback<SocialConnectionItem> callback); //Apple login
}
