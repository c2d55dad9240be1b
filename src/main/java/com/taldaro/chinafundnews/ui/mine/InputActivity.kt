/*
 * A single-field edit screen reused for different values. The caller passes title, label, hint,
 * current value and warning as extras, the user edits the text, and the trimmed result comes back
 * as "input_value" with RESULT_OK. Empty input is refused. When the label equals the email label
 * string, the keyboard switches to email mode and the value must also pass
 * ValidationUtil.checkEmail.
 */
package com.taldaro.chinafundnews.ui.mine

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityInputBinding
import com.taldaro.common.base.BaseActivity
import com.taldaro.common.utils.ValidationUtil

class InputActivity : BaseActivity<ActivityInputBinding>() {

    /**
     * Snapshots of the launch extras. value is overwritten with the edited text when the user
     * confirms.
     */
    private var label: String? = null
    private var title: String? = null
    private var value: String? = null
    private var warning: String? = null

    override fun getViewBinding(): ActivityInputBinding =
        ActivityInputBinding.inflate(layoutInflater)

    override fun handleView(savedInstanceState: Bundle?) {
        label = intent.getStringExtra("label")
        title = intent.getStringExtra("title")
        value = intent.getStringExtra("value")
        warning = intent.getStringExtra("warn")
        findViewById<EditText>(R.id.etValue).hint = intent.getStringExtra("hint")
        findViewById<EditText>(R.id.etValue).setText(value)
        findViewById<TextView>(R.id.tvTypeName).setText(label)
        findViewById<TextView>(R.id.tvWarn).setText(warning)
        mTitleBar?.setTitleText(title);
        // The same label comparison in confirmData decides whether the email format check runs.
        if (label == "邮箱") {
            findViewById<EditText>(R.id.etValue).inputType =
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
        }
    }

    override fun initListener() {
        findViewById<ImageView>(R.id.ivDelete).setOnClickListener {
            findViewById<EditText>(R.id.etValue).setText("")
        }
        // Saving is triggered only by the title bar's right button; leaving any other way returns
        // no result.
        mTitleBar?.setOnRightClickListener {
            confirmData()
        }
    }

    /**
     * 校验输入内容并返回结果
     */
    fun confirmData() {
        value = findViewById<EditText>(R.id.etValue).editableText.toString().trim()
        if (TextUtils.isEmpty(value)) {
            showToast("${title}不能为空")
            return
        }

        if (label == "邮箱") {
            // value cannot be null here, because it comes from a trimmed string and the empty case
            // returned above.
            if (!ValidationUtil.checkEmail(value!!)) {
                showToast("邮箱格式不正确")
                return
            }
        }

        val intent = Intent()
        // The field is read again instead of using value; both hold the same trimmed text at this
        // point.
        intent.putExtra("input_value", findViewById<EditText>(R.id.etValue).editableText.toString().trim())
        setResult(Activity.RESULT_OK, intent)
        showToast("保存成功")
        finish()
    }

    companion object {
        /**
         * The extra keys written here must match the ones read in handleView. resultCode is passed
         * as the request code, so the caller receives it as requestCode in onActivityResult.
         */
        fun startActivity(
            context: Activity,
            title: String,
            label: String,
            hint: String,
            value: String,
            warning: String,
            resultCode: Int
        ) {
            val intent = Intent(context, InputActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("label", label)
            intent.putExtra("hint", hint)
            intent.putExtra("value", value)
            intent.putExtra("warn", warning)
            context.startActivityForResult(intent, resultCode)
        }
    }
}
