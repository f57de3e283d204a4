/*
 * Shows how much of the shipping cost the merchant bears, taking the amount in cents from the
 * "mFreight" argument and printing it in yuan on a fixed explanatory text.
 */
package com.valvitor.ccmall.module.pay.fragment

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.valvitor.ccmall.R
import com.valvitor.ccmall.shared.basic.AgentFragment
import java.math.BigDecimal

class PostageDetailsFragment : AgentFragment() {
    override fun layoutId(): Int = R.layout.fragment_postage_details

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        activity?.title = "商品总价详情"
        super.onViewCreated(view, savedInstanceState)
        // freight is stored in cents
        arguments?.getLong("mFreight")?.also {
            // The cents are divided by 100 as a BigDecimal, so 1250 prints as 12.5 with no float
            // rounding. A missing key reads as 0.
            view.findViewById<TextView>(R.id.details).text = "商家承担运费成本${BigDecimal(it.toString()).divide(BigDecimal("100"))}元（说明：包邮商品运费由卖家全额承担；不包邮商品运费由买家全额或部分承担，商家承担其余运费）"
        }
    }
}
