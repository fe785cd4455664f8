package com.brasator.poply.old_structure.fragment.invite;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brasator.poply.R;

/**
 * Asks whether alerts should be turned off and closes the host activity with a result code for
 * the button pressed.
 */
public class TurnOffAlertsFragment extends Fragment {
	private static final String TAG = TurnOffAlertsFragment.class.getSimpleName();
	/**
	 * This must differ from RESULT_OK (-1) and RESULT_CANCELED (0) so the caller can tell "no"
	 * apart from a close.
	 */
	public static int RESULT_NO = 555;

	public static TurnOffAlertsFragment newInstance() {
		return new TurnOffAlertsFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_turn_off_alerts, container, false);
		ButterKnife.bind(this, view);
		return view;
	}

	@OnClick(R.id.btn_close)
	public void onClickedCancel() {
		getActivity().setResult(Activity.RESULT_CANCELED);
		getActivity().finish();
	}

	@OnClick(R.id.btn_yes)
	public void onClickedYes() {
		getActivity().setResult(Activity.RESULT_OK);
		getActivity().finish();
	}

	@OnClick(R.id.btn_no)
	public void onClickedNo() {
		getActivity().setResult(RESULT_NO);
		getActivity().finish();
	}
}
