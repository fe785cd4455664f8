package com.brasator.poply.old_structure.fragment.invite;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.brasator.poply.R;

/**
 * Asks whether alerts should be turned off and closes the host activity with a result code for
 * the button pressed, as WeSeeATrendFragment does.
 */
public class TurnOffAlertsFragment extends WeSeeATrendFragment {

	public static TurnOffAlertsFragment newInstance() {
		return new TurnOffAlertsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_turn_off_alerts, container, false);
		ButterKnife.bind(this, view);
		return view;
	}
}
