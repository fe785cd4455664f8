package com.brasator.poply.media;

import com.brasator.poply.App;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;

import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.remote.Invite;
import com.brasator.poply.data.source.remote.Member;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.domain.EventItem;
import com.brasator.poply.domain.MemberItem;
import com.brasator.poply.domain.event.Create;
import com.brasator.poply.domain.event.GetDetail;
import com.brasator.poply.domain.user.GetMember;
import com.brasator.poply.domain.user.Register;
import com.brasator.poply.domain.user.VerifyUser;
import com.brasator.poply.old_structure.enums.LoginType;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.UUID;
import java.util.function.BooleanSupplier;


import static org.robolectric.Shadows.shadowOf;

/**
 * What the media and help tests share: a member registered and verified (and an invitation created) through the app's
 * own use cases, a photo as a gallery hands it on, the next activity asked for, and waiting as App.waitFor does.
 */
public final class Session {

    private Session() {
    }

    /** Registers a new member by e-mail, then verifies it with the link the backend mailed; returns its e-mail. */
    public static String loggedInMember() {
        String email = "m" + UUID.randomUUID().toString().substring(0, 8) + "@example.com";
        App.run(new Register(), new Register.RequestValues(Member.getMemberForEmailRegistration(email, "Mia Media", false, "secret1"), LoginType.EMAIL));
        String[] link = null;
        for (JsonElement mail : mails()) {
            if (mail.getAsJsonObject().get("to").getAsString().equals(email)) {
                link = mail.getAsJsonObject().get("link").getAsString().split("/");
            }
        }
        App.run(new VerifyUser(), new VerifyUser.RequestValues(link[link.length - 1], link[link.length - 2]));
        return email;
    }

    /** An invitation of the given template the member drafts, created through the app's own use case. */
    public static EventItem event(int templateId) {
        Invite invite = new Invite();
        invite.title("Garden party");
        invite.eventTypeTemplateId(templateId);
        return App.run(new Create(), new Create.RequestValues(invite)).event;
    }

    /** The invitation as the app reads it back from the server (GetDetail, forced). */
    public static EventItem detail(int inviteId) {
        return App.run(new GetDetail(), new GetDetail.RequestValues(inviteId, true)).event;
    }

    /** The logged-in member as the app reads it back from the server (GetMember, forced). */
    public static MemberItem member() {
        return App.run(new GetMember(), new GetMember.RequestValues(UserSettings.getMemberId(Poply.get()), true)).member;
    }

    private static JsonArray mails() {
        try (InputStreamReader in = new InputStreamReader(new URL(App.server() + "mail").openStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in).getAsJsonArray();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Clicks are swallowed while ButterKnife's static debounce flag, reset by a main-looper post, is left off. */
    public static void clicksOn() {
        App.enableClicks();
    }

    /** The next activity the app asked for, once it is of the given class. */
    public static Intent next(Class<?> screen) {
        Intent[] next = new Intent[1];
        waitFor(screen.getSimpleName() + " to be started", () -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && intent.getComponent().getClassName().equals(screen.getName())) {
                    next[0] = intent;
                }
            }
            return next[0] != null;
        });
        return next[0];
    }

    /** A photo in the device's storage, as a gallery app hands it on. */
    public static Uri photo(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo" + width + "x" + height + ".png");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return Uri.fromFile(file);
    }

    public static void waitFor(String what, BooleanSupplier condition) {
        App.waitFor(what, condition);
    }
}
