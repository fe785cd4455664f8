/*
 * Keeps the state that decides whether the rating prompt may appear, stored in private shared
 * preferences. Once the user goes to rate, the prompt is blocked for good. Otherwise it is allowed
 * while fewer than three showings have been counted. After three, the counter goes back to zero
 * once a year has passed since the first counted showing. A count of successfully finished events
 * is kept separately.
 */
package com.brasator.poply.feature.rating;

import android.content.Context;
import android.content.SharedPreferences;

import com.brasator.poply.application.Poply;

import java.util.Calendar;
import java.util.Date;

public class RatingHandler
{

    private static final String SHARED_PREF = "RatingSharedPref";
    private static final String KEY_EVENTS_SUCCESSFUL_COUNTDOWN = "EventsSuccessfulCountdownKey";
    private static final String KEY_RATING_SHOWN = "RatingShownKey";
    private static final String KEY_RATING_SHOWN_COUNTER = "CounterRatingShownKey";
    private static final String KEY_FIRST_RATING_SHOWN_TIMESTAMP = "FirstRatingShownTimestamp";

    public static void onEventSuccessfulFinished()
    {
        SharedPreferences sharedPref = Poply.get().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        // Starts from 0 when the key is missing, so the first finished event stores 1.
        int successfulEventCountdown = sharedPref.getInt(KEY_EVENTS_SUCCESSFUL_COUNTDOWN, 0);
        successfulEventCountdown++;
        sharedPref.edit().putInt(KEY_EVENTS_SUCCESSFUL_COUNTDOWN, successfulEventCountdown).apply();
    }


    public static boolean shouldRatingOverlayBeShown()
    {
        final SharedPreferences sharedPref = Poply.get()
                .getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        // Once setRatingShown has stored true, the prompt never shows again and the yearly reset
        // below is skipped.
        if (sharedPref.getBoolean(KEY_RATING_SHOWN, false))
        {
            return false;
        }
        // Runs before the counter is read so that an expired counter is reset to 0 in the same
        // call. apply() updates the in-memory preferences at once, so the read below already sees
        // 0.
        checkRatingCounter(sharedPref);
        int counter = sharedPref.getInt(KEY_RATING_SHOWN_COUNTER, 0);
        // Example: counts 0, 1 and 2 allow the prompt; 3 or more block it until the year has run
        // out.
        return counter < 3;
    }



    private static void checkRatingCounter(SharedPreferences sharedPref)
    {
        int counter = sharedPref.getInt(KEY_RATING_SHOWN_COUNTER, 0);
        if (counter >= 3)
        {
            // If no timestamp is stored, this defaults to now, which puts the end a year ahead and
            // leaves the counter unchanged.
            long ratingCounterStartDateTimeStamp = sharedPref.getLong(KEY_FIRST_RATING_SHOWN_TIMESTAMP,
                    System.currentTimeMillis());
            Calendar ratingCounterEndDate = Calendar.getInstance();
            ratingCounterEndDate.setTimeInMillis(ratingCounterStartDateTimeStamp);
            // Example: a first showing at time T gives an end of T plus one calendar year, and
            // from any moment after that the counter is reset to 0.
            ratingCounterEndDate.add(Calendar.YEAR, 1);
            Date current = new Date();
            if (ratingCounterEndDate.getTime().before(current))
            {
                sharedPref.edit().putInt(KEY_RATING_SHOWN_COUNTER, 0).apply();
            }
        }
    }

    public static void setRatingShown()
    {
        SharedPreferences sharedPref = Poply.get().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        sharedPref.edit().putBoolean(KEY_RATING_SHOWN, true).apply();
    }

    public static void increaseRatingShownCounter()
    {
        SharedPreferences sharedPref = Poply.get().getSharedPreferences(SHARED_PREF, Context.MODE_PRIVATE);
        int counter = sharedPref.getInt(KEY_RATING_SHOWN_COUNTER, 0);
        // Only the first showing of a cycle stamps the time, so the year is measured from the
        // start of the cycle, not from the latest showing. After a reset to 0, the next showing
        // stamps a new start.
        if (counter == 0)
        {
            sharedPref.edit().putLong(KEY_FIRST_RATING_SHOWN_TIMESTAMP, System.currentTimeMillis()).apply();
        }
        counter++;
        sharedPref.edit().putInt(KEY_RATING_SHOWN_COUNTER, counter).apply();
    }

}
