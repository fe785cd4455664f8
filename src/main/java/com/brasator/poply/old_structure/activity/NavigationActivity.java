/*
 * Contract for activities that swap fragments on request: three navigateToFragment overloads each
 * take a fragment and a back-button flag, two adding either a name flag or a View, plus
 * hideKeyboard.
 */
package com.brasator.poply.old_structure.activity;

import android.view.View;

import androidx.fragment.app.Fragment;

public interface NavigationActivity {
    public void navigateToFragment(Fragment fragment, boolean showBackBtn);
    public void navigateToFragment(Fragment fragment, boolean showBackBtn, boolean addFragmentName);
    public void navigateToFragment(Fragment fragment, boolean showBackBtn, View view);
    public void hideKeyboard();
}
