/*
 * Hosts a five-page swipeable walkthrough and sends its two buttons onward. On create it inflates
 * the binding, registers itself with the app navigator and marks the walkthrough as seen before it
 * builds anything, then fills the pager and wires the buttons. Both buttons restart the task at
 * OnboardingActivity and close this screen, and Get Started also asks the navigator for
 * CreateInviteActivity.
 */
package com.brasator.poply.feature.walkthrough

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.brasator.poply.R
import com.brasator.poply.application.Poply
import com.brasator.poply.data.source.settings.UserSettings
import com.brasator.poply.databinding.ActivityWalkthroughBinding
import com.brasator.poply.feature.event.management.CreateInviteActivity
import com.brasator.poply.feature.onboarding.OnboardingActivity

class WalkthroughActivity : AppCompatActivity() {
    lateinit var binding: ActivityWalkthroughBinding
    lateinit var adapter: WalkthroughPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWalkthroughBinding.inflate(layoutInflater)
        setContentView(binding.root)
        Poply.get().navigator().setActivity(this)

        // pin walkthrough so UI will never show again
        UserSettings.setWalkthroughSeen(this)

        // setup pager
        setupPager()
        // setup clicks
        setupClicks()
    }

    private fun setupPager() {
        // Page order here is the swipe order: the intro, the three image pages keyed 1 to 3, then
        // the animated page.
        adapter = WalkthroughPagerAdapter(supportFragmentManager)
        adapter.set(
            listOf(
                WalkthroughIntroFragment.newInstance(),
                WalkthroughImageFragment.newInstance(WalkthroughImageFragment.PAGE_1),
                WalkthroughImageFragment.newInstance(WalkthroughImageFragment.PAGE_2),
                WalkthroughImageFragment.newInstance(WalkthroughImageFragment.PAGE_3),
                WalkthroughGifFragment.newInstance()
            )
        )
        binding.pagerWalkthrough.adapter = adapter
        // The indicator is bound after the adapter is assigned, so the pager already holds all
        // five pages when it is attached.
        binding.pageIndicatorWalkthrough.setViewPager(binding.pagerWalkthrough)
    }

    private fun setupClicks() {
        binding.actionClose.setOnClickListener {
            /* launch to OnboardingActivity and finish */
            Intent(this, OnboardingActivity::class.java).apply {
                // NEW_TASK with CLEAR_TASK drops every activity in the current task, this one
                // included, and makes onboarding the new root, so Back cannot return to the
                // walkthrough.
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
            finish()
        }

        binding.actionGetStarted.setOnClickListener {
            /* launch to OnboardingActivity and CreateInviteActivity, finish later */
            Intent(this, OnboardingActivity::class.java).apply {
                flags =
                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(this)
            }
            // This is requested only after the onboarding start above, inside the task that start
            // has just reset.
            Poply.get().navigator().startActivityWithTransition(
                CreateInviteActivity::class.java,
                null,
                R.anim.enter_from_right_fast,
                R.anim.exit_to_left_fast)
            finish()
        }
    }
}
