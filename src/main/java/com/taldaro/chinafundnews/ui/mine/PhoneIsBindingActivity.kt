/*
 * Shows the user's stored phone number with its middle digits masked and opens BindPhoneActivity
 * to change it. When that screen returns RESULT_OK for BINDPHONECODE, setPhone re-reads the stored
 * number and redraws the label.
 */
package com.taldaro.chinafundnews.ui.mine

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.widget.Button
import android.widget.TextView

import com.taldaro.chinafundnews.R
import com.taldaro.chinafundnews.databinding.ActivityPhoneIsbindingBinding
import com.taldaro.chinafundnews.func.UserDataManager
import com.taldaro.chinafundnews.ui.mine.setting.BindPhoneActivity
import com.taldaro.common.base.BaseActivity

class PhoneIsBindingActivity : BaseActivity<ActivityPhoneIsbindingBinding>() {
    private val BINDPHONECODE = 1
    override fun getViewBinding(): ActivityPhoneIsbindingBinding {
        return ActivityPhoneIsbindingBinding.inflate(layoutInflater)
    }

    override fun handleView(savedInstanceState: Bundle?) {
        setPhone()
    }

    override fun initListener() {

        findViewById<Button>(R.id.btnBindPhone).setOnClickListener {
            startActivityForResult(
                BindPhoneActivity::class.java,
                BINDPHONECODE
            )
        }
    }
    fun setPhone(){
        var userPhone = UserDataManager.getInstance().getUserPhone()
        if (!TextUtils.isEmpty(userPhone))
        {
            // Keeps characters 0–2 and 7–10, so 12345678901 becomes 123****8901. Any non-empty
            // number shorter than 11 characters makes substring throw.
            userPhone = userPhone.substring(0, 3) + "****" + userPhone.substring(
                7,
                11
            )
        }
         // An empty stored number leaves only the label prefix.
         findViewById<TextView>(R.id.tvShowPhone).setText("当前手机号:"+userPhone)
    }
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored, and the displayed number stays as it was.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                BINDPHONECODE ->                         //绑定手机
                    setPhone()
            }
        }
    }
}
