/*
 * Shows release notes full screen: a background image behind Markdown text rendered with Markwon,
 * and a continue button that closes the screen. onCreate binds the layout, draws the content and
 * then records the helper's version in user settings, so opening the screen once marks these notes
 * as seen whatever the user does next. The Markwon plugin changes only headings: the theme sets
 * their size and font, and a colour span is chosen per heading level.
 */
package com.brasator.poply.feature.whatsnew.releasenotes

import android.graphics.Typeface
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.brasator.poply.R
import com.brasator.poply.data.source.settings.UserSettings
import com.brasator.poply.databinding.ActivityReleaseNotesBinding
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.MarkwonSpansFactory
import io.noties.markwon.RenderProps
import io.noties.markwon.core.CoreProps
import io.noties.markwon.core.MarkwonTheme
import org.commonmark.node.Heading

class ReleaseNotesActivity : AppCompatActivity() {

    lateinit var binding: ActivityReleaseNotesBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_release_notes)
        binding.lifecycleOwner = this

        setupFullscreen()
        setupView()

        storeReleaseShown()

        super.onCreate(savedInstanceState)
    }

    private fun setupFullscreen() {
        // Lets content extend behind the status bar without hiding it, while LAYOUT_STABLE keeps
        // the insets steady as the system bars change.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        )
    }

    private fun storeReleaseShown() {
        // Nothing is stored if the version string cannot be parsed.
        val version = ReleaseNotesHelper.version() ?: return
        UserSettings.storeLatestReleaseNoteVersion(this, version)
    }

    private fun setupView() {
        binding.background.setBackgroundResource(ReleaseNotesHelper.backgroundImageRes())

        Markwon.builder(this)
            .usePlugin(object : AbstractMarkwonPlugin() {
                override fun configureTheme(builder: MarkwonTheme.Builder) {
                    // No gap under headings, a bundled bold font, and one size multiplier for each
                    // heading level from one to six, so ## text is 2.11 times the base size and
                    // #### text is 1.22 times.
                    builder
                        .headingBreakHeight(0)
                        .headingTypeface(
                            Typeface.createFromAsset(assets, "fonts/Oxygen-Bold.ttf")
                        )
                        .headingTextSizeMultipliers(
                            floatArrayOf(3f, 2.11f, 1.6f, 1.22f, 0.77f, 0.6f)
                        )

                    super.configureTheme(builder)
                }

                override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
                    builder.appendFactory(Heading::class.java) { _: MarkwonConfiguration, props: RenderProps ->
                        val level = CoreProps.HEADING_LEVEL.require(props)
                        ForegroundColorSpan(
                            if (level == 1 || level == 2 || level == 3 || level == 4) {
                                resources.getColor(R.color.white)
                            } else {
                                resources.getColor(R.color.text_white_transparent_80)
                            }
                        )
                    }
                }
            })
            .build()
            .setMarkdown(binding.outMarkdownNotes, ReleaseNotesHelper.markdownText())

        binding.actionContinue.setOnClickListener { finish() }
    }

}
