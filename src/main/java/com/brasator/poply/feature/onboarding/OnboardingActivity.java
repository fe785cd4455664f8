/*
 * Hosts the onboarding fragment over a full-screen layout with a falling-confetti animation. It
 * registers itself with the application navigator on create and on resume, so navigator calls act
 * on this activity. On create, a notification_type extra can forward to event creation or the
 * what's-new screen before the UI is built. Each resume sends a logged-in, verified user straight
 * to a fresh home task and finishes this activity.
 */
package com.brasator.poply.feature.onboarding;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jinatonic.confetti.ConfettiManager;
import com.github.jinatonic.confetti.ConfettiSource;
import com.github.jinatonic.confetti.ConfettoGenerator;
import com.github.jinatonic.confetti.confetto.BitmapConfetto;
import com.github.jinatonic.confetti.confetto.Confetto;
import com.brasator.poply.R;
import com.brasator.poply.application.Poply;
import com.brasator.poply.data.source.settings.UserSettings;
import com.brasator.poply.feature.event.management.CreateInviteActivity;
import com.brasator.poply.feature.home.HomeActivity;
import com.brasator.poply.feature.whatsnew.WhatsNewActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OnboardingActivity extends AppCompatActivity {
	private static final String TAG = OnboardingActivity.class.getSimpleName();

	@BindView(R.id.toolbar)
	protected Toolbar toolbar;
	@BindView(R.id.container_logo)
	protected ViewGroup logoContainer;
	@BindView(R.id.container_confetti)
	protected ViewGroup confettiContainer;

	private ConfettiManager confettiManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_onboarding);

		// Registered before the notification branches below, because those branches start
		// activities through the navigator.
		Poply.get().navigator().setActivity(this);

		// Lets the layout extend under the status bar while keeping the layout insets stable.
		getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
		if (getIntent() != null) {
			String type =
					getIntent().getStringExtra("notification_type");

			// "5" and "6" both open event creation, and "6" also passes eventTypeId (-1 when the
			// extra is missing); "7" opens what's new and clears the intent. In each case setup
			// still runs, so onboarding is built beneath the opened screen.
			if ("5".equals(type)) {
				Poply.get().navigator().startActivityWithTransition(CreateInviteActivity.class, null, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast);
			} else if ("7".equals(type)) {
				Poply.get().navigator().startActivityWithTransition(WhatsNewActivity.class, null, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast);
				setIntent(null);
			} else if ("6".equals(type)) {
				Bundle params = new Bundle();
				params.putInt("eventTypeId", getIntent().getIntExtra("eventTypeId", -1));
				Poply.get().navigator().startActivityWithTransition(CreateInviteActivity.class, params, R.anim.enter_from_right_fast, R.anim.exit_to_left_fast);
			}
		}

		setup();
	}

	public void setup() {
		// Binding happens here, after setContentView in onCreate, because the bound views must
		// already be in the window.
		ButterKnife.bind(this);

		setSupportActionBar(toolbar);

		Poply.get().navigator().showFragment(OnBoardingFragment.newInstance(), R.id.container, false);

		// Posted so the confetti starts after layout, when confettiContainer has a real width for
		// the emission source.
		confettiContainer.post(() -> startConfettiRain());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			onBackPressed();
			return true;
		} else {
			return super.onOptionsItemSelected(item);
		}
	}

	public void startConfettiRain() {
		final List<Bitmap> allPossibleConfetti = constructBitmapsForConfetti();
		// Each confetto picks one of the nine bitmaps uniformly, because nextInt(numConfetti)
		// yields an index from 0 to 8.
		final int numConfetti = allPossibleConfetti.size();
		ConfettoGenerator generator = new ConfettoGenerator() {
			@Override
			public Confetto generateConfetto(Random random) {
				Bitmap randomBitmap = allPossibleConfetti.get(random.nextInt(numConfetti));
				return new BitmapConfetto(randomBitmap);
			}
		};

		int velocitySlow = getResources().getDimensionPixelOffset(R.dimen.default_velocity_slow);
		int velocityNormal = getResources().getDimensionPixelOffset(R.dimen.default_velocity_normal);
		int confettiSize = getResources().getDimensionPixelSize(R.dimen.default_confetti_size);
		// The source is a horizontal line one confetti size above the container's top edge,
		// spanning its full width, so pieces enter from out of view.
		ConfettiSource source = new ConfettiSource(0, -confettiSize, confettiContainer.getWidth(), -confettiSize);
		ConfettiManager manager = new ConfettiManager(this, generator, source, confettiContainer);
		confettiManager = manager;
		// Emission lasts Long.MAX_VALUE ms, which in practice means until terminate in onDestroy.
		// Each piece lives 6000 ms, with zero mean horizontal speed and a slow-speed spread.
		manager.setVelocityX(0, velocitySlow).setVelocityY(velocityNormal, velocitySlow)
						.setInitialRotation(18, 18).setRotationalAcceleration(36, 18)
						.setTargetRotationalVelocity(36).setTTL(6000L)
						.setEmissionDuration(Long.MAX_VALUE).setEmissionRate(16).animate();
	}

	private List<Bitmap> constructBitmapsForConfetti() {
		// Decodes all nine bitmaps again on each call.
		List<Bitmap> list = new ArrayList<>();
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.white_1));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.white_2));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.white_3));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.white_4));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.white_5));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.white_6));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.green));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.orange));
		list.add(BitmapFactory.decodeResource(getResources(), R.drawable.yellow));
		return list;
	}

	@Override
	protected void onResume() {
		super.onResume();

		Poply.get().navigator().setActivity(this);

		// Runs on every resume, including after returning from login or sign-up, so a stored
		// logged-in and verified state is enough to leave onboarding.
		if (UserSettings.isLoggedIn(this) && UserSettings.isVerified(this)) {
			// if the user is logged in and verified, move to home screen
			Intent homeActivityIntent = new Intent(this, HomeActivity.class);
			homeActivityIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			startActivity(homeActivityIntent);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		// Stops the endless emission; the null check covers an activity destroyed before the
		// posted start ran.
		if (confettiManager != null) {
			confettiManager.terminate();
			confettiManager = null;
		}
		super.onDestroy();
	}
}
