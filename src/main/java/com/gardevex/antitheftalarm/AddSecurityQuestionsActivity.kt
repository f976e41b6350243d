/*
 * Sets up a screen that offers three security questions. On creation it tints the status and
 * navigation bars, inflates the view binding and wires click listeners for skip, the three
 * question fields and continue. toggleKeyboard flips the soft keyboard on demand.
 */
package com.gardevex.antitheftalarm

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import c.g.a.ContinueListener
import c.g.a.Question01Listener
import c.g.a.Question02Listener
import c.g.a.Question03Listener
import c.g.a.SkipListener
import c.g.a.b0.BaseActivity
import c.g.a.v.ActivityAddSecurityQuestionsBinding
import com.antitheftalarm.donttouchmyphone.phonesecurity.R

class AddSecurityQuestionsActivity : BaseActivity() {

    lateinit var binding: ActivityAddSecurityQuestionsBinding
    /**
     * The preference is read once on first access and then cached; it is false when the key is
     * absent.
     */
    val fromEmail by lazy {
        getSharedPreferences("AntiTheftPref", Context.MODE_PRIVATE)
                .getBoolean("fromEmail", false)
    }

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    @SuppressLint("WrongConstant")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window?.let {
            it.statusBarColor = ContextCompat.getColor(this, R.color.app_main_background)
        }

        window?.let {
            it.navigationBarColor = ContextCompat.getColor(this, R.color.app_main_background)
        }

        // binding is lateinit, so it must be assigned here before the listeners below read it.
        binding = ActivityAddSecurityQuestionsBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSkip.setOnClickListener(SkipListener(this))

        // Each question listener gets both the binding and this activity.
        binding.edtQuestion01.setOnClickListener(Question01Listener(binding, this))

        binding.edtQuestion02.setOnClickListener(Question02Listener(binding, this))

        binding.edtQuestion03.setOnClickListener(Question03Listener(binding, this))

        binding.btnContinue.setOnClickListener(ContinueListener(this))
    }

    fun toggleKeyboard() {
        val imm = getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        // Toggles the keyboard: it hides the keyboard when it is shown and otherwise force-shows
        // it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, DEFAULT_FLAGS)
    }
}
